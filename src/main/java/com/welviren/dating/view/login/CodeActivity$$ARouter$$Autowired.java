/*
 * Sets CodeActivity's phone from the "phone" string extra when ARouter injects it, after fetching
 * the router's serialization service. Without that extra, phone becomes null.
 */
package com.welviren.dating.view.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class CodeActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CodeActivity substitute = (CodeActivity)target;
    substitute.phone = substitute.getIntent().getStringExtra("phone");
  }
}
