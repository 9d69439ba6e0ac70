/*
 * When ARouter injects a ShopSocietyActivity, this fills shopType from the "type" extra and shopId
 * from the "id" extra of its launching intent. It first fetches the router's SerializationService;
 * either field is left null when its extra is missing.
 */
package com.welviren.dating.view.society;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSocietyActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSocietyActivity substitute = (ShopSocietyActivity)target;
    substitute.shopType = substitute.getIntent().getStringExtra("type");
    substitute.shopId = substitute.getIntent().getStringExtra("id");
  }
}
