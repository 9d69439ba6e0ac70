package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FastListBean;

import app.viewmodel.FriendViewModel;

public class MapModel$10 extends ResponseHandler<FastListBean> {
    public final FriendViewModel this$0;

    public MapModel$10(FriendViewModel friendViewModel) {
        this.this$0 = friendViewModel;
    }

    @Override
    public void onSuccess(FastListBean data) {
        this.this$0.callback.onFastListLoaded(data);
    }
}
