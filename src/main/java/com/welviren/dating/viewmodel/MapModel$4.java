package com.welviren.dating.viewmodel;

import app.common.util.CommonUtils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.CreateGroupBean;

import app.dialog.ConfirmDialog;
import app.dialog.LoadingDialog;
import app.viewmodel.FriendViewModel;

import io.rong.imkit.RongIM;

public class MapModel$4 extends ResponseHandler<CreateGroupBean> {
    public final FriendViewModel this$0;
    public final ConfirmDialog val$baseDialog;
    public final String val$groupName;
    public final LoadingDialog val$loadingDialog;

    public MapModel$4(FriendViewModel friendViewModel, String str, LoadingDialog loadingDialog, ConfirmDialog confirmDialog) {
        this.this$0 = friendViewModel;
        this.val$groupName = str;
        this.val$loadingDialog = loadingDialog;
        this.val$baseDialog = confirmDialog;
    }

    @Override
    public void onSuccess(CreateGroupBean data) {
        RongIM.getInstance().startGroupChat(CommonUtils.getTopActivity(),data.msg,val$groupName);
        this.val$loadingDialog.dismiss();
        this.val$baseDialog.dismiss();
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        this.val$loadingDialog.dismiss();
        this.val$baseDialog.dismiss();
    }

    @Override
    public void onNetworkError(Throwable e) {
        super.onNetworkError(e);
        this.val$loadingDialog.dismiss();
        this.val$baseDialog.dismiss();
    }
}
