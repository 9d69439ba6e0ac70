/*
 * Fills UserInfoDetailActivity's userId from a string extra of its Intent when ARouter injects it,
 * after first looking up ARouter's SerializationService and storing it in a field.
 */
package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class UserInfoDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    UserInfoDetailActivity substitute = (UserInfoDetailActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("");
  }
}
