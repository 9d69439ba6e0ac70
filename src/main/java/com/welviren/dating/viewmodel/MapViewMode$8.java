package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FastListBean;

import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$8 extends ResponseHandler<FastListBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$8(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(FastListBean data) {
    }
}
