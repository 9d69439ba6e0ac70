package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$17 extends ResponseHandler<SuccessBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$17(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(SuccessBean data) {
    }
}
