package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;

import app.viewmodel.LogActionService;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class LogModel$1 extends ResponseHandler<SuccessBean> {
    public final LogActionService this$0;
    public final QMUITipDialog val$tipDialog;

    public LogModel$1(LogActionService logActionService, QMUITipDialog tipDialog) {
        this.this$0 = logActionService;
        this.val$tipDialog = tipDialog;
    }

    @Override
    public void onSuccess(SuccessBean data) {
        this.this$0.logs.refresh();
        this.val$tipDialog.dismiss();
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
