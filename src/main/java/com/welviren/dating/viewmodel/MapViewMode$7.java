package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;

import app.viewmodel.BaseFriendViewModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MapViewMode$7 extends ResponseHandler<SuccessBean> {
    public final BaseFriendViewModel this$0;
    public final QMUITipDialog val$tipDialog;

    public MapViewMode$7(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
        this.this$0 = baseFriendViewModel;
        this.val$tipDialog = tipDialog;
    }

    @Override
    public void onSuccess(SuccessBean data) {
        this.val$tipDialog.dismiss();
    }
}
