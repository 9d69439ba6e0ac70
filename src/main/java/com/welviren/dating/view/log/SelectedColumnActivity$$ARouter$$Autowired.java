/*
 * Copies the route's "columnId" string extra into SelectedColumnActivity when ARouter injects it,
 * after fetching the router's serialization service.
 */
package com.welviren.dating.view.log;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectedColumnActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectedColumnActivity substitute = (SelectedColumnActivity)target;
    // If the extra is absent, getStringExtra returns null and columnId becomes null.
    substitute.columnId = substitute.getIntent().getStringExtra("columnId");
  }
}
