package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapNPBean;

import app.im.session.ChatManager;
import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$1 extends ResponseHandler<MapNPBean> {
    public final BaseFriendViewModel this$0;

    public MapViewMode$1(BaseFriendViewModel baseFriendViewModel) {
        this.this$0 = baseFriendViewModel;
    }

    @Override
    public void onSuccess(MapNPBean data) {
        if (!(data.datas == null || data.datas.data == null)) {
            ChatManager.getInstance().saveUserInfos(data.datas.data);
        }
    }
}
