package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import f.b.a.a.d.a_2;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = a_2.b().a(SerializationService.class);
        CommentActivity substitute = (CommentActivity)target;
        // The route's "id" extra becomes commentId, which is null when the extra is absent.
        substitute.commentId = substitute.getIntent().getStringExtra("id");
    }
}
