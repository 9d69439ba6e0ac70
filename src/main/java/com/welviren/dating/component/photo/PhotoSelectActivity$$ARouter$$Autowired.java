/*
 * When ARouter injection runs, copies picNum and type from the launching intent's int extras into
 * PhotoSelectActivity, keeping each field's current value when its extra is missing.
 */
package com.welviren.dating.component.photo;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoSelectActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    PhotoSelectActivity substitute = (PhotoSelectActivity)target;
    substitute.picNum = substitute.getIntent().getIntExtra("", substitute.picNum);
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
