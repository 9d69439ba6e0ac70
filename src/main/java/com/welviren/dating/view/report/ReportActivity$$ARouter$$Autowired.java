/*
 * When ARouter injects a ReportActivity, this copies the "title" string extra from its launching
 * intent into reportType. It first fetches the router's SerializationService, and the cast means
 * the target must be a ReportActivity.
 */
package com.welviren.dating.view.report;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ReportActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ReportActivity substitute = (ReportActivity)target;
    substitute.reportType = substitute.getIntent().getStringExtra("title");
  }
}
