/*
 * Fills PhotoVideoDetailActivity's albumId, albumName, contentId and ownerId from the extras
 * "albumId", "albumName", "id" and "userId" when the activity calls ARouter's inject. Key and
 * field names differ for the last two, and an absent extra leaves its field null.
 */
package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class PhotoVideoDetailActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        PhotoVideoDetailActivity substitute = (PhotoVideoDetailActivity)target;
        substitute.albumId = substitute.getIntent().getStringExtra("albumId");
        substitute.albumName = substitute.getIntent().getStringExtra("albumName");
        substitute.contentId = substitute.getIntent().getStringExtra("id");
        substitute.ownerId = substitute.getIntent().getStringExtra("userId");
    }
}
