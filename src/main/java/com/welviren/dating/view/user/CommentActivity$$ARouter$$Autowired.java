package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CommentActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CommentActivity substitute = (CommentActivity)target;
        // The route's extra under the blank key its caller (PVDetailView) writes becomes commentId,
        // which is null when the extra is absent.
        substitute.commentId = substitute.getIntent().getStringExtra("");
    }
}
