package com.welviren.dating.view.timeline;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import f.b.a.a.d.a_2;

public class CreateTimelineActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.b().a(SerializationService.class);
        CreateTimelineActivity substitute = (CreateTimelineActivity)target;
        // If the intent has no "type" extra, postType keeps its current value, which is 0 by
        // default.
        substitute.postType = substitute.getIntent().getIntExtra("type", substitute.postType);
        substitute.questionId = substitute.getIntent().getStringExtra("wenId");
        // The "content" extra is read, but its value is never stored.
        substitute.getIntent().getStringExtra("content");
    }
}
