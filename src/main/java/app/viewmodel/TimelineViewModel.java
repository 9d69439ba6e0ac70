/*
 * Backs the diary feed. loadDiaryLogs pages entries into logs, while toggleGood, addComment and
 * addReply each send a single action and report it through MediatorLiveData fields the screen
 * observes. Every handler runs on the main thread, so LiveData is written with setValue. Local
 * state is built from each call's own arguments rather than from server data; the one exception is
 * the like state, which is read from the reply message.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.CommentBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapLogBean.MapLogBeanItem;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.core.UserSession;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.DiaryService;
import app.network.api.SocialFeedApi;
import app.ui.ListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//日志信息
public class TimelineViewModel extends ListViewModel {

    /**
     * Feed entries in display order; page 1 replaces them and later pages append to them.
     */
    public ListLiveData<MapLogBeanItem> logs = new ListLiveData<>();
    /**
     * true after a comment or reply is accepted, false after a failure; toggleGood never writes
     * it.
     */
    public MediatorLiveData<Boolean> submitState = new MediatorLiveData<>();
    /**
     * Position of the row whose like state just changed; set only on a successful toggle.
     */
    public MediatorLiveData<Integer> goodPosition = new MediatorLiveData<>();
    /**
     * Built from addComment's arguments; replyComment does the same for addReply, but without the
     * author fields.
     */
    public MediatorLiveData<CommentBean> newComment = new MediatorLiveData<>();
    public MediatorLiveData<CommentBean> replyComment = new MediatorLiveData<>();

    public TimelineViewModel(Application application) {
        super(application);
    }

   //加载日记
    public void loadDiaryLogs(int pageNum) {
        // The feed is always requested for the signed-in user; pageNum and getPageSize() pick the
        // slice.
        Map<String, String> params = new HashMap<>();
        params.put("id", UserSession.getUserId());
        enqueue(NetworkClient.getInstance()
                .getService(SocialFeedApi.class)
                .fetchFriendCircleTwo(pageNum, getPageSize(), params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<MapLogBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Failures only stop the refresh indicator; logs is left untouched.
                        stopRefreshing();
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        super.onNetworkError(t);
                        // Network errors end the same way as server failures.
                        stopRefreshing();
                    }

                    @Override
                    public void onSuccess(MapLogBean mapLogBean) {
                        // onDataLoaded receives the whole bean and its datas before logs is
                        // touched, on every page.
                        onDataLoaded(mapLogBean, mapLogBean.datas);
                        // Page 1 and anything below it go through appendList; later pages go
                        // through addAll.
                        if (pageNum <= 1) {
                            //第一页
                            logs.setValue(new ArrayList<>());
                            // After the reset to an empty list above, appendList makes page 1 a
                            // replacement: with 20 entries shown and a 10-entry page 1, logs ends
                            // with those 10.
                            logs.appendList(mapLogBean.datas);
                        } else {
                            // Later pages go to the end, so page 2 after a 10-entry page 1 yields
                            // those 10 followed by page 2's entries.
                            logs.addAll(mapLogBean.datas);
                        }
                    }
                }));
    }

    //点赞
    public void toggleGood(MapLogBeanItem item, int position) {
        // opinion is always "0"; the server reply alone decides whether the item ends up liked.
        HashMap params = new HashMap<>();
        // Only the diary id and a fixed opinion are sent; the item's current like state is not.
        params.put("id", item.id);
        params.put("opinion", "0");
        enqueue(NetworkClient.getInstance()
                .getService(DiaryService.class)
                .likeDiary(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String msg) {
                        // Both error handlers only defer to ResponseHandler; item and goodPosition
                        // stay as they were.
                        super.onFailure(msg);
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        super.onNetworkError(t);
                    }

                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        // The new state is read from the message text. A message containing "取消"
                        // means not liked and any other means liked, so a change in server wording
                        // flips the result.
                        if (successBean.msg.contains("取消")) {
                            // item is changed in place and logs is not set again, so goodPosition
                            // is the only signal of the change.
                            item.setGood(false);
                        } else {
                            item.setGood(true);
                        }
                        // position is echoed back unchanged so observers can refresh that one row.
                        goodPosition.setValue(position);
                        // The toast shows the server's message, the same text that decided the
                        // state above.
                        showToast(successBean.msg);
                    }


                }));
    }

    //添加评论
    public void addComment(String content,
                           String diaryId,
                           String parentId,
                           int position,
                           String userId,
                           String name,
                           int gender) {
        // userId, name and gender are not sent; they only fill the local CommentBean built on
        // success.
        Map params = new HashMap<>();
        params.put("content", content);
        // These keys match addReply's, so both requests share one shape.
        params.put("diaryId", diaryId);
        // An empty or null parentId is replaced by a fixed placeholder id, so the key always
        // carries a value.
        if (TextUtils.isEmpty(parentId)) {
            params.put("parentId", "00000-00000-00000-00000");
        } else {
            params.put("parentId", parentId);
        }
        enqueue(NetworkClient.getInstance()
                .getService(DiaryService.class)
                .commentDiary(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // No newComment is posted on failure.
                        submitState.setValue(false);
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        super.onNetworkError(t);
                        submitState.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        showToast(successBean.msg);
                        // The bean is built from the arguments, not the reply. It keeps the
                        // original parentId, which may be empty rather than the placeholder.
                        newComment.setValue(new CommentBean(
                                content,
                                diaryId,
                                parentId,
                                position,
                                userId,
                                name,
                                gender));
                        // newComment is set before submitState, so observers of the comment run
                        // before the success signal.
                        submitState.setValue(true);
                    }
                }));
    }

   //添加备注
    public void addReply(String content, String parentId, String diaryId, int position) {
        // Same parentId rule as addComment.
        Map params = new HashMap<>();
        params.put("content", content);
        params.put("diaryId", diaryId);
        if (TextUtils.isEmpty(parentId)) {
            // The placeholder is sent for a reply without a parent; the CommentBean below still
            // keeps the original parentId.
            params.put("parentId", "00000-00000-00000-00000");
        } else {
            params.put("parentId", parentId);
        }
        enqueue(NetworkClient.getInstance()
                .getService(DiaryService.class)
                .deleteComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // submitState becomes false on failure; replyComment is posted only on
                        // success.
                        submitState.setValue(false);
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        super.onNetworkError(t);
                        submitState.setValue(false);
                    }

                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        showToast(successBean.msg);
                        // Here submitState turns true before replyComment is posted, the reverse
                        // of addComment's order.
                        submitState.setValue(true);
                        // The four-argument CommentBean carries no author; position is the
                        // caller's row index, passed back unchanged.
                        replyComment.setValue(new CommentBean(content, diaryId, parentId,position));
                    }
                }));
    }
}
