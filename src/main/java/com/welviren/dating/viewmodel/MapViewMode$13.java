package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.ShopBean;

import app.im.session.ChatManager;
import app.viewmodel.BaseFriendViewModel;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class MapViewMode$13 extends ResponseHandler<ShopBean> {
    public final BaseFriendViewModel this$0;
    public final QMUITipDialog val$tipDialog;

    public MapViewMode$13(BaseFriendViewModel baseFriendViewModel, QMUITipDialog tipDialog) {
        this.this$0 = baseFriendViewModel;
        this.val$tipDialog = tipDialog;
    }

    @Override
    public void onSuccess(ShopBean data) {
        this.val$tipDialog.dismiss();
        ChatManager.getInstance().saveShops(data.datas);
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
