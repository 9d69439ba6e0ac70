/*
 * Sets CommentActivity.commentId from the intent extra "id" when the activity calls ARouter's
 * inject. Without that extra the field stays null, and comments are then requested with null.
 */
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
        substitute.commentId = substitute.getIntent().getStringExtra("id");
    }
}
