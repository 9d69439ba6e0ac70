package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SquareMsgBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$9 extends ResponseHandler<SquareMsgBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$9(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(SquareMsgBean data) {
    }
}
