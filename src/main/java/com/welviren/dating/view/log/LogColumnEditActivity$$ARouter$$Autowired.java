/*
 * Runs during ARouter injection and copies the "type" int extra and the "id" string extra into
 * LogColumnEditActivity. For type, the field's current value is the default, so an Intent without
 * "type" leaves it at Java's initial 0. A missing "id" yields null.
 */
package com.welviren.dating.view.log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogColumnEditActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogColumnEditActivity substitute = (LogColumnEditActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.id = substitute.getIntent().getStringExtra("id");
  }
}
