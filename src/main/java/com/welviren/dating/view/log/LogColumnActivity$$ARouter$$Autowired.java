/*
 * Runs during ARouter injection and fills LogColumnActivity's logId and userId from the launching
 * Intent's "logId" and "userId" string extras; a missing extra leaves that field null. It also
 * looks up the SerializationService, which neither string field uses.
 */
package com.welviren.dating.view.log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LogColumnActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    LogColumnActivity substitute = (LogColumnActivity)target;
    substitute.logId = substitute.getIntent().getStringExtra("logId");
    substitute.userId = substitute.getIntent().getStringExtra("userId");
  }
}
