/*
 * Loads and posts comments on a picture or video entry through PersonalMediaApi, running each call
 * on the IO scheduler and handling replies on the main thread. Both calls go through enqueue from
 * RequestViewModel, and each one closes the tip dialog it was given on success, failure or network
 * error. Replies go to the LogDetailListener from setListener, so it must be set before a
 * successful reply arrives; the comments field is not written here.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.callback.LogDetailListener;
import app.network.NetworkClient;
import app.network.api.PersonalMediaApi;
import app.common.util.AppUtils;

import java.util.HashMap;
import java.util.List;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogCommentViewModel extends RequestViewModel {

    /** 该日志的评论列表 */
    public MutableLiveData<List<LogCommentBean.LogCommentBeanItem>> comments = new MutableLiveData<>();
    /** 日志详情页交互接口 */
    public LogDetailListener listener;

    public LogCommentViewModel(Application application) {
        super(application);
    }

    /**
     * 加载评论
     */
    public void loadComments(String picVideoId, QMUITipDialog dialog) {
        // getService returns the PersonalMediaApi from the NetworkClient singleton; the request
        // takes only picVideoId.
        enqueue(NetworkClient.getInstance().getService(PersonalMediaApi.class)
                .getPicVideoComments(picVideoId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<LogCommentBean>() {
                    @Override
                    public void onFailure(String message) {
                        // super runs first, then the dialog is closed.
                        super.onFailure(message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(LogCommentBean logCommentBean) {
                        // The whole bean is passed to the listener, then the dialog closes.
                        listener.onLogCommentLoaded(logCommentBean);
                        dialog.dismiss();
                    }
                }));
    }

    /** 发表评论 */
    public void postComment(String comment, String picVideoId, String parentId, QMUITipDialog dialog) {
        // The body is built from alternating keys and values: content and parentId.
        HashMap commentMap = AppUtils.hashMapOf(
                (Object) "content", (Object)comment,
                (Object) "parentId", (Object)parentId);
        // The map and picVideoId both go through AppUtils.putAndGetService, and its result serves as the API
        // for the post.
        enqueue(((PersonalMediaApi) AppUtils.putAndGetService(commentMap, "picvideoId", picVideoId, PersonalMediaApi.class))
                .commentPicVideo(commentMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        // Network errors take the same path: default handling, then the dialog
                        // closes.
                        super.onNetworkError(error);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        // The SuccessBean is not read; after the dialog closes, the listener gets
                        // onLogDetailsLoaded with null.
                        dialog.dismiss();
                        listener.onLogDetailsLoaded((LogDetailsBean) null);
                    }
                }));
    }

    public void setListener(LogDetailListener listener) {
        this.listener = listener;
    }
}
