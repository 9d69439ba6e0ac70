package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;

import app.common.util.ToastUtils;
import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$6 extends ResponseHandler<SuccessBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$6(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(SuccessBean data) {
        ToastUtils.show("保存成功");
    }
}
