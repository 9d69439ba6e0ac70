package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapDialogUserBean;

import app.viewmodel.BaseFriendViewModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MapViewMode$12 extends ResponseHandler<MapDialogUserBean> {
    public final BaseFriendViewModel this$0;
    public final QMUITipDialog val$tipDialog;

    public MapViewMode$12(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
        this.this$0 = baseFriendViewModel;
        this.val$tipDialog = tipDialog;
    }

    @Override
    public void onSuccess(MapDialogUserBean data) {
        if (this.val$tipDialog != null) {
            this.val$tipDialog.dismiss();
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (this.val$tipDialog != null) {
            this.val$tipDialog.dismiss();
        }
    }

    @Override
    public void onNetworkError(Throwable e) {
        super.onNetworkError(e);
        if (this.val$tipDialog != null) {
            this.val$tipDialog.dismiss();
        }
    }
}
