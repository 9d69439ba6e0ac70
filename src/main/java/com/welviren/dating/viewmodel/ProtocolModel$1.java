package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;

import app.viewmodel.ProtocolModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class ProtocolModel$1 extends ResponseHandler<SuccessBean> {
    public final QMUITipDialog val$tipDialog;
    public final ProtocolModel this$0;

    public ProtocolModel$1(ProtocolModel protocolModel, QMUITipDialog tipDialog) {
        this.this$0 = protocolModel;
        this.val$tipDialog = tipDialog;
    }

    @Override
    public void onSuccess(SuccessBean data) {
        this.val$tipDialog.dismiss();
        this.this$0.view.showToast(data.msg);
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        this.val$tipDialog.dismiss();
    }

    @Override
    public void onNetworkError(Throwable e) {
        super.onNetworkError(e);
        this.val$tipDialog.dismiss();
    }
}
