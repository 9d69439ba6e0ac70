package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapMatchBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$2 extends ResponseHandler<MapMatchBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$2(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(MapMatchBean data) {
    }
}
