/*
 * Copies the launching intent's "id" string extra into a FriendVerificationActivity's userId
 * during ARouter injection. Without that extra, userId becomes null.
 */
package com.welviren.dating.view.im;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendVerificationActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendVerificationActivity substitute = (FriendVerificationActivity)target;
    substitute.userId = substitute.getIntent().getStringExtra("id");
  }
}
