/*
 * Uploads a chosen image as the user's avatar and then updates the profile with the path the
 * server returns. uploadAvatar sends the whole file as one JPEG multipart part and chains the
 * upload into AvatarUpdateFunction, which sets avatarPath and issues the update. The chain's
 * subscription is registered through enqueue. Results arrive on the main thread, where the loading
 * dialog is dismissed and, on success, the listener receives the stored path.
 */
package app.viewmodel;

import android.app.Application;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.InterestLabelBean;

import app.network.api.ProfileApi;
import app.callback.AuthStatusListener;
import app.base.RequestViewModel;
import app.network.NetworkClient;
import app.common.util.FileUtils;

import okhttp3.MediaType;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AvatarViewModel extends RequestViewModel {

    /**
     * Must be set through setCallback before a success arrives, because onSuccess calls it without
     * a null check.
     */
    public AuthStatusListener callback;

    /**
     * Written on an IO thread by AvatarUpdateFunction and read on the main thread in onSuccess.
     */
    public String avatarPath;

    public AvatarViewModel(Application application) {
        super(application);
    }

    public void uploadAvatar(File file, String id, QMUITipDialog loadingDialog) {
        MediaType mediaType = MediaType.parse("image/jpeg");
        // Reads the entire file into memory before the request is built.
        RequestBody body = RequestBody.create(mediaType, FileUtils.readBytes(file));
        // The part's file name comes from the current time in milliseconds, with the form field
        // fixed as "file".
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", body);

        // The same service instance is handed to AvatarUpdateFunction, so both the upload and the
        // update go through it.
        ProfileApi profileApi = NetworkClient.getInstance().getService(ProfileApi.class);

        // The network calls run on IO threads. Delivery switches to the main thread so the dialog
        // and the listener are touched only there.
        Observable<retrofit2.adapter.rxjava2.Result<InterestLabelBean>> authStatusObservable = profileApi.uploadFile(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new AvatarUpdateFunction(this, id, profileApi))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        this.enqueue(authStatusObservable.subscribe(new ResponseHandler<InterestLabelBean>() {
            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                loadingDialog.dismiss();
            }

            @Override
            public void onNetworkError(Throwable throwable) {
                super.onNetworkError(throwable);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(InterestLabelBean interestLabelBean) {
                loadingDialog.dismiss();
                // Passes the path stored by AvatarUpdateFunction to the listener's onAuthFailed,
                // on the success path. Failures only dismiss the dialog and never call the
                // listener.
                callback.onAuthFailed(avatarPath);
            }
        }));
    }

    public void setCallback(AuthStatusListener callback) {
        this.callback = callback;
    }
}
