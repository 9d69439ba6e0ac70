package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FriendBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$16 extends ResponseHandler<FriendBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$16(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(FriendBean data) {
    }
}
