/*
 * Runs the two steps of phone login through ProfileApi. loginByPhone asks for an SMS for a phone
 * number, and loginByVerificationCode sends the received code with the username. Each request runs
 * on the io scheduler and delivers on the main thread. On success the UserBean goes to
 * loginCallback with index 0 for the SMS step or 1 for the code step, so one listener can tell the
 * steps apart. Success, server failure and network error all close the loading dialog.
 */
package app.viewmodel;

import android.app.Application;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.UserBean;

import app.base.RequestViewModel;
import app.callback.UserItemListener;
import app.dialog.LoadingDialog;
import app.network.NetworkClient;
import app.network.api.ProfileApi;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginViewModel extends RequestViewModel {
    /**
     * Must be set through setLoginCallback before any response arrives, because both success paths
     * call it without a null check.
     */
    public UserItemListener loginCallback;

    public void setLoginCallback(UserItemListener callback) {
        this.loginCallback = callback;
    }

    public LoginViewModel(Application application) {
        super(application);
    }

    /**
     * First step. The fixed accountType, contentType and loginType values are sent as strings
     * along with the phone number. dialog may be null here, since each outcome dismisses it only
     * when it is present.
     */
    public void loginByPhone(String phoneNumber, LoadingDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("accountType", "4");
        params.put("contentType", "2");
        params.put("phoneNumber", phoneNumber);
        params.put("loginType", "2");
        enqueue(NetworkClient.getInstance().getService(ProfileApi.class).sendSms(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserBean>() {
                    @Override
                    public void onSuccess(UserBean beBlack) {
                        // Index 0 marks this response as coming from the SMS step.
                        loginCallback.onUserItemClick(beBlack, 0);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        // The base handler runs first, then the dialog closes, so it closes after
                        // an error as well as after success.
                        super.onFailure(message);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                }));
    }


    /**
     * Second step. dialog must be non-null here, because all three outcomes call dismiss on it
     * without checking.
     */
    public void loginByVerificationCode(String verificationCode, String username, LoadingDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("verificationCode", verificationCode);
        params.put("accountType", "4");
        enqueue(NetworkClient.getInstance().getService(ProfileApi.class).addCompanion(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserBean>() {
                    @Override
                    public void onSuccess(UserBean beBlack) {
                        // Index 1 marks this response as the verification-code step; the callback
                        // runs before the dialog closes.
                        loginCallback.onUserItemClick(beBlack, 1);
                        dialog.dismiss();

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }
                }));
    }
}
