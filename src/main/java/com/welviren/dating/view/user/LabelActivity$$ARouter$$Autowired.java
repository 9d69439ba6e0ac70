/*
 * Sets LabelActivity.userId from the "userId" extra when the activity calls ARouter's inject. That
 * id drives both the main-page load and what the presenter hides.
 */
package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class LabelActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LabelActivity substitute = (LabelActivity)target;
        substitute.userId = substitute.getIntent().getStringExtra("userId");
    }
}
