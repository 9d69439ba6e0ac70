/*
 * Publishes user content, either as a diary entry or as a post, with optional images, and loads
 * diary detail. submitContent compresses each image with ImageCompressor and uploads the non-empty
 * results in one multipart request. It then hands the returned paths to savePersonalInfo or
 * publishPost; with no images it calls them directly. Both savers report through saveResult, and
 * on success they refresh the TimelineViewModel or the WenWenListViewModel found in
 * ViewModelRegistry.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.LogDetailBean;
import com.welviren.dating.model.SuccessBean;

import app.network.api.DiaryService;
import app.network.api.SocialFeedApi;
import app.base.ViewModelRegistry;
import app.network.NetworkClient;
import app.core.UserSession;
import app.ui.ScreenViewModel;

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
import androidx.lifecycle.MediatorLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ProfileViewModel extends ScreenViewModel {

    /**
     * Set to false by any failed upload or save and to true only by a completed save. A successful
     * image upload alone leaves it unchanged.
     */
    public MediatorLiveData<Boolean> saveResult = new MediatorLiveData<>();
    public MutableLiveData<LogDetailBean.LogDetailBeanItem> logDetail = new MutableLiveData<>();

    public ProfileViewModel(Application application) {
        super(application);
    }

    /**
     * isDiary chooses the diary path, with permission "1" and isRecord passed as its state flag.
     * wenId is used only on the post path.
     */
    public void submitContent(List<File> imgList, String content, boolean isDiary, String wenId, boolean isRecord) {
        // A null or empty list skips compression and upload entirely.
        if (imgList == null || imgList.isEmpty()) {
            if (isDiary) {
                savePersonalInfo("1", null, content, isRecord);
            } else {
                publishPost(content, null, wenId);
            }
            return;
        }

        // onErrorReturnItem turns a failed compression into an empty array, so one bad image does
        // not fail the batch. toList then gathers every result into one list. For example, with
        // three files where the second fails, the list is [a, empty, c], and two parts are
        // uploaded.
        addDisposable(Observable.fromIterable(imgList).flatMap((Function<File, ObservableSource<byte[]>>) file -> Observable.create(new ImageCompressor(this, file)).onErrorReturnItem(new byte[0])).toList().toObservable().flatMap((Function<List<byte[]>, ObservableSource<retrofit2.adapter.rxjava2.Result<FileUploadBean>>>) results -> {
            List<MultipartBody.Part> parts = new ArrayList<>();
            MediaType mediaType;

            mediaType = MediaType.parse("image/jpeg");

            for (int i = 0; i < results.size(); i++) {
                byte[] bytes = results.get(i);
                // Empty arrays from failed compressions are dropped. If every image fails, the
                // upload is still sent with an empty part list.
                if (bytes.length != 0) {
                    RequestBody imgBody = RequestBody.create(mediaType, bytes, 0, bytes.length);
                    // Every part shares the form field "file".
                    parts.add(MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", imgBody));
                }
            }

            return NetworkClient.getInstance().getService(SocialFeedApi.class).uploadFiles(parts);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseHandler<FileUploadBean>() {
            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                saveResult.setValue(false);
            }

            @Override
            public void onNetworkError(Throwable throwable) {
                super.onNetworkError(throwable);
                saveResult.setValue(false);
            }

            @Override
            public void onSuccess(FileUploadBean fileUploadBean) {
                // Upload success does not set saveResult itself; the follow-up save decides it.
                if (isDiary) {
                    savePersonalInfo("1", extractImagePaths(fileUploadBean), content, isRecord);
                } else {
                    String[] paths = extractImagePaths(fileUploadBean);
                    // A post carries at most one image: the first returned path, or null when none
                    // came back.
                    publishPost(content, paths.length > 0 ? paths[0] : null, wenId);
                }
            }
        }));
    }

    public void loadLogDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("opinion", "0");
        // The overrides only delegate to the base handler, so a failure leaves logDetail
        // unchanged.
        addDisposable(NetworkClient.getInstance().getService(DiaryService.class).updateDiary(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseHandler<LogDetailBean>() {
            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
            }

            @Override
            public void onNetworkError(Throwable throwable) {
                super.onNetworkError(throwable);
            }

            @Override
            public void onSuccess(LogDetailBean logDetailBean) {
                // A null response or null datas is ignored, and the previous value is kept.
                if (logDetailBean != null && logDetailBean.datas != null) {
                    logDetail.setValue(logDetailBean.datas);
                }
            }
        }));
    }

    public void savePersonalInfo(String permission, String[] personalImages, String personalInformation, boolean state) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("permission", permission);
        params.put("opinion", "0");
        // Null when the entry has no images, and put in the map as null.
        params.put("personalImages", personalImages);
        params.put("personalInformation", personalInformation);
        // Maps the flag to "1" for true and "2" for false.
        params.put("state", state ? "1" : "2");
        // The fields this screen does not collect are sent as empty strings.
        params.put("personalVideo", "");
        params.put("videoCutImg", "");
        params.put("site", "");
        params.put("personalLinkman", "");
        params.put("personalTopic", "");

        addDisposable(NetworkClient.getInstance().getService(DiaryService.class).addDiary(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseHandler<SuccessBean>() {
            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                saveResult.setValue(false);
            }

            @Override
            public void onNetworkError(Throwable throwable) {
                super.onNetworkError(throwable);
                saveResult.setValue(false);
            }

            @Override
            public void onSuccess(SuccessBean successBean) {
                saveResult.setValue(true);
                // Reloads page 0 of the timeline, but only when such a view model is currently
                // registered.
                TimelineViewModel diaryViewModel1 = ViewModelRegistry.findViewModel(TimelineViewModel.class);
                if (diaryViewModel1 != null) {
                    diaryViewModel1.loadDiaryLogs(0);
                }
            }
        }));
    }

    public void publishPost(String plainText, String image, String wenId) {
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        // Without a parent id the post is sent with a placeholder parent and type "1"
        if (TextUtils.isEmpty(wenId)) {
            params.put("parentId", "00000-00000-00000-00000");
            params.put("type", "1");
        } else {
            params.put("parentId", wenId);
            params.put("type", "2");
        }
        // Null when the post has no image.
        params.put("image", image);
        params.put("content", plainText);
        // The text is sent as both the content and the title.
        params.put("title", plainText);

        addDisposable(NetworkClient.getInstance().getService(DiaryService.class).addQuestion(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseHandler<SuccessBean>() {
            @Override
            public void onFailure(String errorMessage) {
                super.onFailure(errorMessage);
                saveResult.setValue(false);
            }

            @Override
            public void onNetworkError(Throwable throwable) {
                super.onNetworkError(throwable);
                saveResult.setValue(false);
            }

            @Override
            public void onSuccess(SuccessBean successBean) {
                saveResult.setValue(true);
                WenWenListViewModel wenViewModel = ViewModelRegistry.findViewModel(WenWenListViewModel.class);
                if (wenViewModel != null) {
                    // Refreshes the replies list only if that view model is registered.
                    wenViewModel.loadReplies();
                }
            }
        }));
    }

    public String[] extractImagePaths(FileUploadBean fileUploadBean) {
        // Keeps the server's order; an empty datas list gives an empty array.
        String[] paths = new String[fileUploadBean.datas.size()];
        for (int i = 0; i < fileUploadBean.datas.size(); i++) {
            paths[i] = fileUploadBean.datas.get(i).getPath();
        }
        return paths;
    }

    /** Keeps the request so it is disposed with this view model. */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        enqueue(disposable);
    }
}
