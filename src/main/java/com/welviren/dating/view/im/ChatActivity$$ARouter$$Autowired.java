/*
 * Copies the "title" string extra of a ChatActivity's launching intent into its title field when
 * ARouter injects into it. The target must be a ChatActivity, or the cast throws, and a missing
 * extra leaves title null.
 */
package com.welviren.dating.view.im;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ChatActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ChatActivity substitute = (ChatActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
  }
}
