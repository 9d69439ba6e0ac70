package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FindFriendBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$3 extends ResponseHandler<FindFriendBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$3(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(FindFriendBean data) {
    }
}
