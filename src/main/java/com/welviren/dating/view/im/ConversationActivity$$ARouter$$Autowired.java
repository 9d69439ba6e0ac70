/*
 * Copies the "type" int extra from a ConversationActivity's launching intent into its
 * conversationType field, and also fetches a SerializationService through ARouter.
 */
package com.welviren.dating.view.im;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ConversationActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ConversationActivity substitute = (ConversationActivity)target;
    // getIntExtra falls back to the field's own value, so a missing extra keeps the default 0.
    substitute.conversationType = substitute.getIntent().getIntExtra("type", substitute.conversationType);
  }
}
