/*
 * When ARouter injects a ShopSocietyDetailActivity, this copies the "id" string extra from its
 * launching intent into activeId. It first fetches the router's SerializationService.
 */
package com.welviren.dating.view.society;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ShopSocietyDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ShopSocietyDetailActivity substitute = (ShopSocietyDetailActivity)target;
    substitute.activeId = substitute.getIntent().getStringExtra("id");
  }
}
