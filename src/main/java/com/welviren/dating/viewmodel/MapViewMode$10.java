package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SquareMsgBean;

import app.dialog.LoadingDialog;
import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$10 extends ResponseHandler<SquareMsgBean> {
    public final BaseFriendViewModel this$0;
    public final LoadingDialog val$loadingDialog;

    public MapViewMode$10(BaseFriendViewModel baseFriendViewModel, LoadingDialog loadingDialog) {
        this.this$0 = baseFriendViewModel;
        this.val$loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(SquareMsgBean data) {
        this.val$loadingDialog.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        this.val$loadingDialog.dismiss();
    }

    @Override
    public void onNetworkError(Throwable e) {
        super.onNetworkError(e);
        this.val$loadingDialog.dismiss();
    }
}
