/*
 * Drives the log editor's server calls: fetching the log or topics to edit, uploading media, then
 * adding or updating the log. The upload paths chain into the log request on success:
 * submitLogWithFiles uploads pictures and then calls submitLog, and releaseLog uploads a video and
 * then adds the log in the same stream. All results go to one TopicListener, and a saved log is
 * reported through onTopicError with the state that was sent. releaseType 2 selects the update
 * endpoint everywhere it appears; any other value adds a new log marked opinion "1".
 */
package app.viewmodel;

import android.app.Application;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.LogDetailBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.TopicResult;

import app.base.RequestViewModel;
import app.callback.TopicListener;
import app.common.util.SpHelper;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.DiaryService;
import app.network.api.SocialFeedApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.adapter.rxjava2.Result;

/**
 * View model of the log editor: loads the topics or the log being edited, uploads pictures or a
 * video, and saves ("1") or publishes ("2") the log. A new log is added; releaseType 2 edits the
 * log id.
 */
public class ReleaseLogPresenter extends RequestViewModel {
    /**
     * Shared by the methods that take no listener of their own; releaseLog uses its parameter
     * instead.
     */
    public TopicListener listener;

    public ReleaseLogPresenter(Application application) {
        super(application);
    }

    public void setListener(TopicListener listener) {
        this.listener = listener;
    }

    public DiaryService diaryService() {
        return NetworkClient.getInstance().getService(DiaryService.class);
    }

    /** Loads the log being edited. */
    public void loadLogDetail(String id, String opinion, String userId, QMUITipDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("opinion", opinion);
        params.put("userId", userId);
        // The log's content is fetched through the updateDiary endpoint, with id, opinion and
        // userId as the keys.
        enqueue(diaryService().updateDiary(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<LogDetailBean>(dialog) {
                    @Override
                    public void onSuccess(LogDetailBean result) {
                        super.onSuccess(result);
                        if (listener != null) {
                            listener.onLogDetailLoaded(result);
                        }
                    }
                }));
    }

    /** Loads the topics a log can be filed under. */
    public void loadTopics(String userId, QMUITipDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("id", userId);
        enqueue(diaryService().getTopic(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<TopicResult>(dialog) {
                    @Override
                    public void onSuccess(TopicResult result) {
                        super.onSuccess(result);
                        if (listener != null) {
                            listener.onTopicsLoaded(result.datas);
                        }
                    }
                }));
    }

    /** Loads the topics for the signed-in user, without a tip dialog. */
    public void loadTopics() {
        // The user id is read from SpHelper under the key "id", and may be null if nothing is
        // stored there.
        loadTopics(SpHelper.getInstance().getStringOrNull(getApplication(), "id"), null);
    }

    /**
     * Saves or publishes the log (an article, opinion "1", when new). pictures are addresses on
     * the server (null for none); video and cover are the video and its first frame (or empty);
     * permission is the visibility chosen (1 to 4), topicId the topic picked (or null).
     */
    public void submitLog(String columnId, String columnName, String columnDescribe, String userId, String id,
                          String permission, String title, String[] pictures, String content, String video,
                          String cover, String state, QMUITipDialog dialog, int releaseType, String topicId) {
        Map<String, Object> params = new HashMap<>();
        params.put("columnId", columnId);
        params.put("columnName", columnName);
        params.put("columnDescribe", columnDescribe);
        params.put("personalTopic", topicId);
        params.put("userId", userId);
        params.put("id", id);
        params.put("permission", permission);
        params.put("personalHeadline", title);
        // A null picture list is sent as an empty array instead of null.
        params.put("personalImages", pictures == null ? new String[0] : pictures);
        params.put("personalInformation", content);
        params.put("personalVideo", video);
        params.put("videoCutImg", cover);
        params.put("state", state);
        // New logs carry opinion "1"; an edit (releaseType 2) leaves opinion out and so keeps
        // whatever the server already holds.
        if (releaseType != 2) {
            params.put("opinion", "1");
        }
        // Only the value 2 selects the update; 0, 1 or any other number adds a new log.
        Observable<Result<SuccessBean>> request = releaseType == 2
                ? diaryService().updatePersonalDiaryPublishing(params)
                : diaryService().addDiary(params);
        enqueue(request.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<SuccessBean>(dialog) {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        super.onSuccess(result);
                        if (listener != null) {
                            // The listener is told the state that was sent ("1" saved or "2"
                            // published), not anything read from the response.
                            listener.onTopicError(state);
                        }
                    }
                }));
    }

    /**
     * Uploads the local pictures first; the log then carries the pictures already on the server
     * followed by the uploaded ones.
     */
    public void submitLogWithFiles(String columnId, String columnName, String columnDescribe, List<File> localPictures,
                                   List<String> remotePictures, String userId, String id, String permission, String title,
                                   String content, String video, String cover, String state, QMUITipDialog dialog,
                                   int releaseType, String topicId) {
        enqueue(PictureUploads.compressAndUpload(localPictures)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<FileUploadBean>(dialog) {
                    /** Leaves the dialog up for the log request, which closes it. */
                    @Override
                    public void onSuccess(FileUploadBean result) {
                        // Pictures already on the server come first, then the newly uploaded ones
                        // in response order. Example: remote [a, b] plus one upload c gives [a, b,
                        // c]; a null remote list with no upload data gives an empty array.
                        List<String> paths = new ArrayList<>();
                        if (remotePictures != null) {
                            paths.addAll(remotePictures);
                        }
                        if (result.datas != null) {
                            for (FileUploadBean.FileUploadBeanItem item : result.datas) {
                                paths.add(item.getPath());
                            }
                        }
                        // The same dialog is passed on, so it closes when the log request ends.
                        submitLog(columnId, columnName, columnDescribe, userId, id, permission, title,
                                paths.toArray(new String[0]), content, video, cover, state, dialog, releaseType, topicId);
                    }
                }));
    }

    /**
     * Uploads the recorded video (an mp4), then adds it as a log with the given visibility (type),
     * title, content and state; listener is told (onTopicError with state) once it is saved.
     */
    public void releaseLog(byte[] video, String userId, String type, String title, String content, String state,
                           TopicListener listener) {
        // The whole video is held in memory as one request body, and its part is named from the
        // clock with ".mp4".
        RequestBody body = RequestBody.create(MediaType.parse("video/mp4"), video);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".mp4", body);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class).uploadSingleFile(part)
                .flatMap((Function<Result<FileUploadBean>, ObservableSource<Result<SuccessBean>>>) result -> {
                    // Result carries either a response or an error; with an error the response is
                    // null, so upload is null and the branch below is taken.
                    FileUploadBean upload = result.response() != null ? result.response().body() : null;
                    if (upload == null || upload.datas == null || upload.datas.isEmpty()) {
                        // The failure is turned into an error Result instead of a thrown
                        // exception, so it travels on as a value; it keeps the upload's own error
                        // when there is one, otherwise an IOException.
                        return Observable.just(Result.<SuccessBean>error(result.isError() && result.error() != null
                                ? result.error() : new IOException("Video upload failed")));
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("userId", userId);
                    params.put("permission", type);
                    params.put("personalHeadline", title);
                    params.put("personalInformation", content);
                    params.put("state", state);
                    params.put("opinion", "1");
                    // The file service answers a video as its cover picture, then the video.
                    params.put("personalVideo", upload.datas.get(upload.datas.size() - 1).getPath());
                    params.put("videoCutImg", upload.datas.get(0).getPath());
                    return diaryService().addDiary(params);
                })
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        if (listener != null) {
                            // Reaches the listener passed in, which may differ from the field set
                            // by setListener.
                            listener.onTopicError(state);
                        }
                    }
                }));
    }
}
