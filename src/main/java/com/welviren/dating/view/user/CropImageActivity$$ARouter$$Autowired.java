/*
 * Reads the "picPath" extra into CropImageActivity.imagePath when the activity calls ARouter's
 * inject. A missing extra sets the field to null, which the activity checks before falling back to
 * another extra.
 */
package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class CropImageActivity$$ARouter$$Autowired implements ISyringe {
    public SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        CropImageActivity substitute = (CropImageActivity)target;
        substitute.imagePath = substitute.getIntent().getStringExtra("picPath");
    }
}
