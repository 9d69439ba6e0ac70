package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapLogBean;

import app.viewmodel.BaseFriendViewModel;
import f.w.a.d.a.a_2;

public class MapViewMode$14 extends ResponseHandler<MapLogBean> {
    public final BaseFriendViewModel this$0;
    public final a_2 val$tipDialog;

    public MapViewMode$14(BaseFriendViewModel baseFriendViewModel, a_2 tipDialog) {
        this.this$0 = baseFriendViewModel;
        this.val$tipDialog = tipDialog;
    }

    @Override
    public void onSuccess(MapLogBean data) {
        if (this.val$tipDialog != null) {
            this.val$tipDialog.dismiss();
        }
    }
}
