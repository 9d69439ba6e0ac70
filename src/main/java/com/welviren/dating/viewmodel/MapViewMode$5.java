package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FastListBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$5 extends ResponseHandler<FastListBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$5(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(FastListBean data) {
    }
}
