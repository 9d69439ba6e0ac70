/*
 * Runs sign-in for the login screen through three flows that each report back to the screen.
 * sendCode reports through refreshListener and status. login chooses WeChat or Alipay, and the
 * auth handlers report through listener, tagged 0 for WeChat and 1 for Alipay. setListeners should
 * be called before any request: the handlers read the listeners when answers arrive and skip them
 * while null.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.alipay.AlipayAuth;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.model.UserBean;

import app.base.RequestViewModel;
import app.callback.AuthResultListener;
import app.callback.RefreshListener;
import app.common.util.ToastUtils;
import app.dialog.LoadingDialog;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.ProfileApi;

import java.util.HashMap;
import java.util.Map;

/**
 * View model of the login screen: sends the SMS code and exchanges WeChat or Alipay auth codes.
 */
public class LoginModel extends RequestViewModel {
    /** Told (onRefresh) once the SMS code was sent. */
    public RefreshListener refreshListener;
    /**
     * Gets every WeChat (type 0) or Alipay (type 1) auth result; WeChatAuthHandler and
     * AlipayAuthHandler report to it.
     */
    public AuthResultListener listener;
    /** Set to 1 whenever a request has ended, so the screen can close its progress dialog. */
    public MutableLiveData<Integer> status = new MutableLiveData<>();

    public LoginModel(Application application) {
        super(application);
    }

    public void setListeners(RefreshListener refreshListener, AuthResultListener listener) {
        this.refreshListener = refreshListener;
        this.listener = listener;
    }

    /**
     * Sends the login code to phone, the same request as LoginViewModel.loginByPhone.
     */
    public void sendCode(String phone, LoadingDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phone);
        params.put("accountType", "4");
        params.put("contentType", "2");
        params.put("loginType", "2");
        enqueue(NetworkClient.getInstance().getService(ProfileApi.class).sendSms(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<UserBean>() {
                    @Override
                    public void onSuccess(UserBean result) {
                        // status becomes 1 on all three outcomes of this request; only success
                        // also notifies refreshListener.
                        status.setValue(1);
                        // dialog may be null; the request is sent either way.
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (refreshListener != null) {
                            refreshListener.onRefresh();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        status.setValue(1);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        status.setValue(1);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * The third-party sign-in is done by this model itself: login(0) for WeChat, login(1) for
     * Alipay.
     */
    public LoginModel getLoginHelper() {
        // Because this is returned, the helper's calls share the model's listener and status.
        return this;
    }

    /**
     * 0 asks WeChat for an auth code (the answer comes back through LoginWxCallback); 1 asks
     * Alipay for one. The server exchanges the code.
     */
    public void login(int authType) {
        // Any authType other than 0 goes to Alipay, so 1 and 2 behave alike.
        if (authType == 0) {
            ToastUtils.post(new LoginWxCallback(this));
        } else {
            authAlipay();
        }
    }

    /**
     * Exchanges the WeChat auth code; a cancelled or failed WeChat step reports failure at once.
     */
    public void authWeChat(boolean isOk, String code) {
        if (!isOk) {
            // The server is never asked here. listener gets false with type 0 and no data, the
            // same shape WeChatAuthHandler reports when the server refuses.
            status.setValue(1);
            if (listener != null) {
                listener.onAuthResult(false, 0, null);
            }
            return;
        }
        enqueue(NetworkClient.getInstance().getService(ProfileApi.class).authWeChat(code)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new WeChatAuthHandler(this)));
    }

    /**
     * Exchanges the auth code Alipay grants; a cancelled Alipay step reports failure at once.
     */
    public void authAlipay() {
        // auth returns the code as its result, so this call waits for the Alipay step on the
        // calling thread. Null means that step ended without a code.
        String authCode = AlipayAuth.auth();
        if (authCode == null) {
            status.setValue(1);
            if (listener != null) {
                listener.onAuthResult(false, 1, null);
            }
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The Alipay code travels inside a parameter map under authCode, while the WeChat code is
        // passed straight to authWeChat.
        params.put("authCode", authCode);
        enqueue(NetworkClient.getInstance().getService(ProfileApi.class).authAlipay(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new AlipayAuthHandler(this)));
    }

    /**
     * Reports true with type 0 and the server's data, or false with type 0 and no data.
     * onNetworkError keeps the base behaviour.
     */
    public static class WeChatAuthHandler extends ResponseHandler<AuthResult> {
        public final LoginModel viewModel;

        public WeChatAuthHandler(LoginModel loginModel) {
            this.viewModel = loginModel;
        }

        @Override
        public void onSuccess(AuthResult data) {
            if (this.viewModel.listener != null) {
                // data.datas is passed on unchanged; listener decides what a successful sign-in
                // leads to.
                this.viewModel.listener.onAuthResult(true, 0, data.datas);
            }
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            if (this.viewModel.listener != null) {
                this.viewModel.listener.onAuthResult(false, 0, null);
            }
        }
    }

    /**
     * Mirrors WeChatAuthHandler with type 1 for Alipay; a network error keeps the base behaviour
     * here too.
     */
    public static class AlipayAuthHandler extends ResponseHandler<AuthResult> {
        public final LoginModel viewModel;

        public AlipayAuthHandler(LoginModel loginModel) {
            this.viewModel = loginModel;
        }

        @Override
        public void onSuccess(AuthResult data) {
            if (this.viewModel.listener != null) {
                this.viewModel.listener.onAuthResult(true, 1, data.datas);
            }
        }

        @Override
        public void onFailure(String msg) {
            // The base failure handling runs before listener hears of the failure.
            super.onFailure(msg);
            if (this.viewModel.listener != null) {
                this.viewModel.listener.onAuthResult(false, 1, null);
            }
        }
    }
}
