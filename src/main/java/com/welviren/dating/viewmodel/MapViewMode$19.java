package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$19 extends ResponseHandler<AddFriendResult> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$19(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(AddFriendResult data) {
    }
}
