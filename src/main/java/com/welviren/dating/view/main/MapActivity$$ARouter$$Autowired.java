/*
 * Fills MapActivity.findFriend from the launching Intent's "findFriend" boolean extra, keeping the
 * field's current value when the extra is missing; it first looks up a SerializationService
 * through ARouter into its public field.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MapActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    MapActivity substitute = (MapActivity)target;
    substitute.findFriend = substitute.getIntent().getBooleanExtra("findFriend", substitute.findFriend);
  }
}
