package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AuthResult;

import app.viewmodel.LoginModel;

public class LoginModel$2 extends ResponseHandler<AuthResult> {
    public final LoginModel this$0;

    public LoginModel$2(LoginModel loginModel) {
        this.this$0 = loginModel;
    }

    @Override
    public void onSuccess(AuthResult data) {
        if (this.this$0.listener != null) {
            this.this$0.listener.onAuthResult(true, 0, data.datas);
        }
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (this.this$0.listener != null) {
            this.this$0.listener.onAuthResult(false, 0, null);
        }
    }
}
