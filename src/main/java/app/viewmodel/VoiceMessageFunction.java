/*
 * Turns the result of a recording upload into the request that posts it as a voice message, in the
 * shape RxJava's flatMap takes: a Function from one Result to an ObservableSource of the next. The
 * constructor captures the poster's details, the recording length and a parameter map. apply reads
 * the uploaded file's path, and only when there is one does it fill the map and return the post
 * call.
 */
package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.SquareMsgBean;
import com.welviren.dating.model.SquareMsgBeanItem;

import app.network.api.SocialFeedApi;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;

/**
 * After the recording was uploaded, posts it to the square as a voice message: its address goes
 * under "content" and its length in seconds under "time".
 */
public class VoiceMessageFunction implements Function<Result<FileUploadBean>, ObservableSource<Result<SquareMsgBean>>> {

    public final FriendViewModel viewModel;
    public final Map<String, Object> params;
    public final String avatar;
    public final String name;
    public final String userId;
    public final int recordTime;
    public final SocialFeedApi api;

    public VoiceMessageFunction(FriendViewModel viewModel, Map<String, Object> params, String avatar, String name,
                                String userId, int recordTime, SocialFeedApi api) {
        this.viewModel = viewModel;
        this.params = params;
        this.avatar = avatar;
        this.name = name;
        this.userId = userId;
        this.recordTime = recordTime;
        this.api = api;
    }

    @Override
    public ObservableSource<Result<SquareMsgBean>> apply(Result<FileUploadBean> result) throws Exception {
        // Stays null unless the upload succeeded with a body listing at least one file; only the
        // first file's path is used.
        String content = null;
        if (result.error() == null && result.response() != null && result.response().body() != null) {
            FileUploadBean uploadBean = result.response().body();
            if (uploadBean.datas != null && uploadBean.datas.size() != 0) {
                content = uploadBean.datas.get(0).getPath();
            }
        }
        if (content == null) {
            // A failed or empty upload becomes one emitted Result carrying the error, so
            // downstream sees a Result rather than an onError; the upload's own error takes
            // precedence over the generic one.
            Throwable error = result.error() != null ? result.error()
                    : new IllegalStateException("Recording upload returned no file");
            return Observable.just(Result.<SquareMsgBean>error(error));
        }
        // Writes into the map given to the constructor, so the caller's map keeps these keys
        // afterwards.
        params.put("content", content);
        params.put("avatar", avatar);
        params.put("author", name);
        params.put("userId", userId);
        // The length goes as text, e.g. recordTime 12 becomes "12".
        params.put("time", "" + recordTime);
        params.put("type", SquareMsgBeanItem.VOICE_MSG);
        return api.addForumPost((Map) params);
    }
}
