/*
 * Copies the int extra "type" from the launching intent into SelectionSocietyActivity.type when
 * ARouter.getInstance().inject is called on that activity. If the extra is absent, the field keeps
 * its current value.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectionSocietyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectionSocietyActivity substitute = (SelectionSocietyActivity) target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
