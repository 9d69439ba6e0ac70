/*
 * Updates the user's profile (avatar, nickname and gender) and fetches WeChat user data for the
 * header. Each request is registered through enqueue. Profile updates report the new value through
 * the listener's onAuthFailed, and the WeChat lookup reports through onAuthStatus. callback is set
 * through setCallback; loadUserHeader and WeChatAuthHandler check it for null, while the profile
 * handlers call it directly.
 */
package app.viewmodel;

import android.app.Application;

import app.base.RequestViewModel;
import app.callback.AuthStatusListener;
import app.common.util.AppUtils;
import app.common.util.FileUtils;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.dialog.LoadingDialog;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.ProfileApi;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.model.UserBean;

import com.blankj.utilcode.util.LogUtils;

import okhttp3.MediaType;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoViewModel extends RequestViewModel {
    public AuthStatusListener callback;

    public String avatarUrl;

    public UserInfoViewModel(Application application) {
        super(application);
    }

    public void uploadAvatar(File file, String userId, String nikeName, LoadingDialog loadDialog) {
        // The whole file is read into memory and sent as one part named file with a timestamp file
        // name.
        byte[] body = FileUtils.readBytes(file);
        RequestBody body1 = RequestBody.create(MediaType.parse("image/jpeg"), body);
        MultipartBody.Part multipartBody = MultipartBody.Part.createFormData(
                "file", System.currentTimeMillis() + ".jpg", body1);
        ProfileApi profileApi = NetworkClient.getInstance().getService(ProfileApi.class);
        // The first subscribeOn puts the upload on io. The result is chained through
        // ProfileUpdateFunction, and observeOn main moves the final UserBean to the UI thread.
        enqueue(profileApi.uploadFile(multipartBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new ProfileUpdateFunction(this, nikeName, userId, profileApi))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        loadDialog.dismiss();
                        // avatarUrl is read from the field when the response arrives; it is not
                        // taken from the method's arguments.
                        callback.onAuthFailed(avatarUrl);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        loadDialog.dismiss();
                    }
                }));
    }

    public void fetchWechatHeader() {
        ToastUtils.post(new WxLoginCallback(this));
    }

    public void updateAvatarAndNickname(String avatar, String nickname) {
        // The map carries avatar, the session user id and the nickname. AppUtils.putAndGetService
        // receives it with the pair loginStatus and 4 and returns the ProfileApi used.
        Map<String, String> nameParams = AppUtils.hashMapOf((Object) "avatar", (Object) avatar);
        nameParams.put("id", UserSession.getUserId());
        nameParams.put("nickname", nickname);
        ProfileApi api = (ProfileApi) AppUtils.putAndGetService(
                nameParams, "loginStatus", "4", ProfileApi.class);
        enqueue(api.updateAppPersonalData(nameParams)
                .compose(RxSchedulers.getInstance())
                .subscribe(new ResponseHandler<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // Only success is overridden, so failures get just the base
                        // ResponseHandler handling and no listener call.
                        callback.onAuthFailed(avatar);
                    }
                }));
    }


    public void updateGender(String userId, int gender, LoadingDialog loadDialog) {
        Map<String, String> genderParams = AppUtils.hashMapOf((Object) "id", (Object) userId);
        // The gender goes out as a decimal string, so 2 becomes "2", and the listener gets that
        // same string.
        genderParams.put("gender", "" + gender);
        ProfileApi profileApi = NetworkClient.getInstance().getService(ProfileApi.class);
        enqueue(profileApi.updateAppPersonalData(genderParams).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserBean>() {
                    @Override
                    public void onSuccess(UserBean data) {
                        // The listener is told before the dialog closes. On failure or a network
                        // error the base handling runs, then only the dialog is dismissed.
                        callback.onAuthFailed("" + gender);
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        loadDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        loadDialog.dismiss();
                    }
                }));


    }


    public void setCallback(AuthStatusListener callback) {
        this.callback = callback;
    }

    /**
     * On failure the listener gets null and no request is made. On success the code is exchanged
     * through authWeChat and handled by WeChatAuthHandler.
     */
    public void loadUserHeader(boolean isOk, String code, int errCode, String msg
    ) {
        // Logs the authorization code before any check on isOk.
        LogUtils.d(new Object[]{"android-0", code});
        if (!isOk) {
            // The listener may be unset here, so a failure is reported only when one exists.
            if (callback != null) {
                callback.onAuthStatus(null);
            }
            return;
        }
        ProfileApi profileApi = NetworkClient.getInstance().getService(ProfileApi.class);
        enqueue(profileApi.authWeChat(code).compose(RxSchedulers.getInstance())
                .subscribe(new WeChatAuthHandler(this)));
    }

    /**
     * Hands the WeChat user (avatar, nickname) to the header screen; a failure hands it null.
     */
    public static class WeChatAuthHandler extends ResponseHandler<AuthResult> {
        public final UserInfoViewModel viewModel;

        public WeChatAuthHandler(UserInfoViewModel userInfoViewModel) {
            this.viewModel = userInfoViewModel;
        }

        @Override
        public void onSuccess(AuthResult data) {
            if (this.viewModel.callback != null) {
                // data.datas is handed over as received, without a null check.
                this.viewModel.callback.onAuthStatus(data.datas);
            }
        }

        @Override
        public void onFailure(String msg) {
            // Only onFailure is overridden for errors, so a network error gets the base handling
            // but does not notify the listener.
            super.onFailure(msg);
            if (this.viewModel.callback != null) {
                this.viewModel.callback.onAuthStatus(null);
            }
        }
    }
}
