package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapLogBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$15 extends ResponseHandler<MapLogBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$15(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(MapLogBean data) {
    }
}
