/*
 * Fills SelectionDetailActivity.position from the Intent's "position" int extra, keeping the
 * field's current value when the extra is absent; it first looks up a SerializationService through
 * ARouter into a public field.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SelectionDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SelectionDetailActivity substitute = (SelectionDetailActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
