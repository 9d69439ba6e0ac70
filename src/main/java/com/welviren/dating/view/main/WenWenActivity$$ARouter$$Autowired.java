/*
 * Copies content, image and the id string for WenWenActivity from the launching intent during
 * ARouter injection. Each field becomes null when its extra is absent, which overwrites any
 * earlier value.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WenWenActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WenWenActivity substitute = (WenWenActivity) target;
    substitute.content = substitute.getIntent().getStringExtra("content");
    substitute.image = substitute.getIntent().getStringExtra("image");
    substitute.wenId = substitute.getIntent().getStringExtra("");
  }
}
