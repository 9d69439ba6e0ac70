/*
 * Copies the "title" and "groupId" string extras into a GroupInfoActivity during ARouter
 * injection. A missing extra leaves the field null, and GroupInfoActivity.onCreate finishes itself
 * when groupId is null or empty.
 */
package com.welviren.dating.view.im;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GroupInfoActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    GroupInfoActivity substitute = (GroupInfoActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.groupId = substitute.getIntent().getStringExtra("groupId");
  }
}
