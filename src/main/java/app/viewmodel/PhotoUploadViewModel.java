/*
 * Uploads identity-document pictures and then submits their server paths for identity
 * authentication. uploadPictures compresses each file through CompressedImageSource, gathers the
 * arrays into one list and posts them as a single multipart request. On success it hands the
 * returned items to submitIdCardPictures, which maps them by position into an authenticateIdentity
 * request and reports success through the RefreshListener. Because onSuccess calls callback
 * without a null check, setCallback must run before a request can succeed.
 */
package app.viewmodel;

import android.app.Application;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.callback.RefreshListener;
import app.network.NetworkClient;
import app.network.api.PersonalMediaApi;
import app.network.api.SocialFeedApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class PhotoUploadViewModel extends RequestViewModel {
    public RefreshListener callback;

    public PhotoUploadViewModel(Application application) {
        super(application);
    }


    /**
     * Each inner Observable.create runs synchronously on the subscribing thread, so toList keeps
     * the order of data. onErrorReturnItem turns a compression error into an empty array instead
     * of ending the stream.
     */
    public void uploadPictures(List<File> data, final QMUITipDialog tipDialog) {
        // Compress every picture, then upload the non-empty results together
        enqueue(Observable.fromIterable(data).flatMap((Function) ((Function<File, ObservableSource>) file -> Observable.create(
                new CompressedImageSource(this, file)).onErrorReturnItem(new byte[0]))).toList().toObservable().flatMap((Function) ((Function<List, ObservableSource>) data1 -> {
            // toList emits only after every file is processed, so this block sees all the arrays
            // at once.
            List<MultipartBody.Part> multipartBodies = new ArrayList<>();
            MediaType body1 = MediaType.parse("image/jpeg");
            for (int i = 0; i < data1.size(); i++) {
                byte[] body = (byte[]) data1.get(i);
                // An empty array fails the whole upload, so the positions submitIdCardPictures
                // relies on stay intact.
                if (body.length == 0) {
                    return Observable.just(Result.error(new IllegalStateException("Picture compression failed")));
                }
                // The whole array, from offset 0 for body.length bytes, becomes the JPEG part
                // body.
                RequestBody body2 = RequestBody.create(body1, body, 0, body.length);
                // Every part uses the form name file and a millisecond timestamp as its file name,
                // so parts built in the same millisecond share a name.
                multipartBodies.add(MultipartBody.Part.createFormData(
                        "file", System.currentTimeMillis() + ".jpg", body2));
            }
            SocialFeedApi feedApi = NetworkClient.getInstance().getService(SocialFeedApi.class);
            // The upload request replaces the list in the stream, and its FileUploadBean reaches
            // DialogHandler on the main thread.
            return feedApi.uploadFiles(multipartBodies);
        })).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogHandler<FileUploadBean>(tipDialog) {
                    @Override
                    public void onSuccess(FileUploadBean data1) {
                        // The returned items are passed on in server order, and
                        // submitIdCardPictures assigns the document sides by that order.
                        submitIdCardPictures(data1.datas, tipDialog);
                    }
                }));
    }

    /**
     * Maps paths by position. One path is the hand-held front view; two are back then front; three
     * or more are back, front and hand-held, with extras ignored. An empty list only dismisses
     * tipDialog.
     */
    public void submitIdCardPictures(List<FileUploadBean.FileUploadBeanItem> data, final QMUITipDialog tipDialog) {
        Map<String, String> map = new HashMap<>();
        if (data.isEmpty()) {
            tipDialog.dismiss();
            return;
        }
        if (data.size() == 1) {
            map.put("handFrontView", data.get(0).getPath());
        } else if (data.size() == 2) {
            map.put("legalBackView", data.get(0).getPath());
            map.put("legalFrontView", data.get(1).getPath());
        } else {
            map.put("legalBackView", data.get(0).getPath());
            map.put("legalFrontView", data.get(1).getPath());
            map.put("handFrontView", data.get(2).getPath());
        }
        // Subscribing on io and observing on main keeps the network call off the UI thread while
        // the dialog and callback are touched on it.
        PersonalMediaApi feedApi = NetworkClient.getInstance().getService(PersonalMediaApi.class);
        enqueue(feedApi.authenticateIdentity(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean data) {
                        // The dialog is dismissed before the listener refreshes.
                        tipDialog.dismiss();
                        callback.onRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        // The base handler's failure handling runs first, then the dialog closes.
                        // Every outcome of this request therefore dismisses tipDialog.
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        tipDialog.dismiss();
                    }
                }));
    }


    public void setCallback(RefreshListener callback) {
        this.callback = callback;
    }
}
