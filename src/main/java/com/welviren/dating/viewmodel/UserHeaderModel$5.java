package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AuthResult;

import app.viewmodel.UserInfoViewModel;

/**
 * Hands the WeChat user (avatar, nickname) to the header screen; a failure hands it null.
 */
public class UserHeaderModel$5 extends ResponseHandler<AuthResult> {
    public final UserInfoViewModel this$0;

    public UserHeaderModel$5(UserInfoViewModel userInfoViewModel) {
        this.this$0 = userInfoViewModel;
    }

    @Override
    public void onSuccess(AuthResult data) {
        if (this.this$0.callback != null) {
            this.this$0.callback.onAuthStatus(data.datas);
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (this.this$0.callback != null) {
            this.this$0.callback.onAuthStatus(null);
        }
    }
}
