/*
 * When ARouter injection runs, first looks up the SerializationService through ARouter, then fills
 * ImagePreviewActivity's imagePath from the launching intent's "image" string extra.
 */
package com.welviren.dating.component.photo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ImagePreviewActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ImagePreviewActivity substitute = (ImagePreviewActivity)target;
    // If that extra is missing, imagePath is set to null.
    substitute.imagePath = substitute.getIntent().getStringExtra("image");
  }
}
