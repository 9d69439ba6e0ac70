package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapLogBean;

import app.viewmodel.BaseFriendViewModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MapViewMode$14 extends ResponseHandler<MapLogBean> {
    public final BaseFriendViewModel this$0;
    public final QMUITipDialog val$tipDialog;

    public MapViewMode$14(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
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
