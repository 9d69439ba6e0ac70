/*
 * Runs during ARouter injection and sets LogDetailActivity.logId from the launching Intent's
 * "logId" string extra, leaving it null when the extra is absent. It also fetches the
 * SerializationService, which that string field does not need.
 */
package com.welviren.dating.view.log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogDetailActivity substitute = (LogDetailActivity)target;
    substitute.logId = substitute.getIntent().getStringExtra("logId");
  }
}
