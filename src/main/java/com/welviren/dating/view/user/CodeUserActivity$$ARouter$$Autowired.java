/*
 * Fills CodeUserActivity's qrCode, headerUrl, groupName and groupId from the extras "qrcode",
 * "header", "groupName" and "groupId" when the activity calls ARouter's inject. Any extra that is
 * absent leaves its field null.
 */
package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CodeUserActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CodeUserActivity substitute = (CodeUserActivity)target;
        substitute.qrCode = substitute.getIntent().getStringExtra("qrcode");
        substitute.headerUrl = substitute.getIntent().getStringExtra("header");
        substitute.groupName = substitute.getIntent().getStringExtra("groupName");
        substitute.groupId = substitute.getIntent().getStringExtra("groupId");
    }
}
