/*
 * Fills BindPhoneActivity's userInfo from the parcelable "data" extra and its type from the int
 * "type" extra when ARouter injects it.
 */
package com.welviren.dating.view.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.model.UserBean;

public class BindPhoneActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindPhoneActivity substitute = (BindPhoneActivity)target;
    substitute.userInfo = substitute.getIntent().getParcelableExtra("data");
    // The current field value is the default, so type keeps its value (0 unless set earlier) when
    // the extra is absent.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
