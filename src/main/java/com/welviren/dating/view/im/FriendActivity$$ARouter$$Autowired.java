/*
 * Copies the "type" and "showMode" int extras into a FriendActivity during ARouter injection. Each
 * getIntExtra falls back to the field's current value, so a missing extra leaves that field
 * unchanged (0 on a fresh instance).
 */
package com.welviren.dating.view.im;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FriendActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FriendActivity substitute = (FriendActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.showMode = substitute.getIntent().getIntExtra("showMode", substitute.showMode);
  }
}
