/*
 * Reads WenWenDetailActivity's routed values from the launching intent during ARouter injection.
 * The id string, parentContent, askSize, avatars and data are stored, and askSize keeps its
 * current value when its extra is absent. The content, image and parentId lookups discard their
 * results. avatars and data are cast from getSerializableExtra, so each is null when its extra is
 * missing.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.model.WenWenBean;

import java.util.ArrayList;

public class WenWenDetailActivity$$ARouter$$Autowired implements ISyringe {
  public SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WenWenDetailActivity substitute = (WenWenDetailActivity) target;
    substitute.getIntent().getStringExtra("content");
    substitute.getIntent().getStringExtra("image");
    substitute.wenId = substitute.getIntent().getStringExtra("");
    substitute.getIntent().getStringExtra("parentId");
    substitute.parentContent = substitute.getIntent().getStringExtra("parentContent");
    substitute.askSize = substitute.getIntent().getIntExtra("", substitute.askSize);
    substitute.avatars = (ArrayList<String>) substitute.getIntent().getSerializableExtra("avatars");
    substitute.data = (WenWenBean) substitute.getIntent().getSerializableExtra("data");
  }
}
