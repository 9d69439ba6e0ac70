/*
 * Copies routed intent extras into a CreateTimelineActivity when that activity calls ARouter's
 * inject, which finds this ISyringe for the target's class and casts the target to it.
 */
package com.welviren.dating.view.timeline;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CreateTimelineActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CreateTimelineActivity substitute = (CreateTimelineActivity)target;
        // The current postType is the default, so a missing "type" extra leaves the field as it
        // was, which is 0 for a fresh activity.
        substitute.postType = substitute.getIntent().getIntExtra("type", substitute.postType);
        substitute.questionId = substitute.getIntent().getStringExtra("wenId");
        substitute.getIntent().getStringExtra("content");
    }
}
