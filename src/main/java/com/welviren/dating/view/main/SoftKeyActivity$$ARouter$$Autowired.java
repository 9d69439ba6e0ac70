/*
 * Fills SoftKeyActivity's routed fields from the launching intent when ARouter injection runs on
 * it. The four strings are read directly, so each becomes null if its extra is missing. Position
 * and gender keep their current values as defaults. The keys read here match the ones
 * SoftKeyActivity.start writes.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SoftKeyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SoftKeyActivity substitute = (SoftKeyActivity) target;
    substitute.recordId = substitute.getIntent().getStringExtra("");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
    substitute.name = substitute.getIntent().getStringExtra("name");
    substitute.parentId = substitute.getIntent().getStringExtra("parendId");
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
    substitute.gender = substitute.getIntent().getIntExtra("gender", substitute.gender);
  }
}
