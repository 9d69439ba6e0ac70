/*
 * Runs during ARouter injection and copies five routing extras into ReleaseLogActivity. The "type"
 * int goes into releaseType, which keeps its current value when the extra is absent. The "id",
 * "columnId", "columnName" and "columnDescribe" strings fill routeId and the three column fields,
 * each null when missing.
 */
package com.welviren.dating.view.log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReleaseLogActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReleaseLogActivity substitute = (ReleaseLogActivity)target;
    substitute.releaseType = substitute.getIntent().getIntExtra("type", substitute.releaseType);
    substitute.routeId = substitute.getIntent().getStringExtra("id");
    substitute.columnId = substitute.getIntent().getStringExtra("columnId");
    substitute.columnName = substitute.getIntent().getStringExtra("columnName");
    substitute.columnDescribe = substitute.getIntent().getStringExtra("columnDescribe");
  }
}
