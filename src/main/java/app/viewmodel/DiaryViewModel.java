/*
 * Runs the diary actions of the log screens through DiaryService: deleting, liking, commenting,
 * and loading details, comments, column articles and favourites. Each request runs on the io
 * scheduler, delivers on the main thread, is passed to enqueue and closes the caller's dialog when
 * it ends. Changes report onLogStatusChanged to the single LogDetailListener (2 after a delete, 1
 * after a comment, 0 after a like or cancel) and then call notifyListUpdated. setListener must run
 * before results arrive, as each onSuccess uses the listener unchecked.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.base.ViewModelRegistry;
import app.callback.LogDetailListener;
import app.network.NetworkClient;
import app.network.api.DiaryService;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DiaryViewModel extends RequestViewModel {
    public MutableLiveData<List<LogBean.LogBeanItem>> diaryList = new MutableLiveData<>();

    public MutableLiveData<List<LogCommentBean.LogCommentBeanItem>> commentList = new MutableLiveData<>();
    public LogDetailListener listener;

    public DiaryViewModel(Application application) {
        super(application);
    }


    /**
     * The whole id array is sent under the single key diaryId, so one request covers every id; an
     * empty array still sends the request.
     */
    public void batchDeleteDiaries(String[] id, QMUITipDialog dialog) {
        Map params = new HashMap<>();
        params.put("diaryId", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).deleteDiary(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean getLogBean) {
                                dialog.dismiss();
                                // Code 2 is also what deleteDiary reports, so the listener sees a
                                // batch delete and a single delete the same way.
                                listener.onLogStatusChanged(2);

                                notifyListUpdated();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                // Failure and network-error handlers call the base handler first
                                // and send nothing to the listener, so the listener hears only
                                // successes.
                                dialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                dialog.dismiss();
                            }
                        })
        );
    }

    /**
     * Looks up the registered UserProfileViewModel and sets its page index to 2; if none is
     * registered the call does nothing. In this class it is only called from onSuccess handlers,
     * which run on the main thread, and always after the listener has been told.
     */
    public final void notifyListUpdated() {
        UserProfileViewModel vm = ViewModelRegistry.findViewModel(UserProfileViewModel.class);
        if (vm != null) {
            vm.setPageIndex(2);

        }
    }

    /**
     * 删除我的日记
     *
     * @param id
     * @param dialog
     */
    public void deleteDiary(String id, QMUITipDialog dialog) {
        // Sends the id under key id to the service's deleteColumn call and, on success, reports
        // code 2 like batchDeleteDiaries.
        Map params = new HashMap<>();
        params.put("id", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).deleteColumn(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean getLogBean) {
                                dialog.dismiss();
                                listener.onLogStatusChanged(2);

                                notifyListUpdated();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                dialog.dismiss();
                            }
                        })
        );
    }


    public void loadDiaryDetail(String id, QMUITipDialog dialog) {

        // The id is passed to getDiaryDetail directly rather than in a parameter map; the
        // LogDetailsBean goes to onLogDetailsLoaded after the dialog closes.
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getDiaryDetail(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<LogDetailsBean>() {


                            @Override
                            public void onSuccess(LogDetailsBean logListBean) {

                                dialog.dismiss();
                                listener.onLogDetailsLoaded(logListBean);

                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                dialog.dismiss();
                            }

                        })
        );

    }

    /**
     * 取消（点赞 关注）
     *
     * @param id
     * @param tipDialog
     */
    public void cancelLike(String id, QMUITipDialog tipDialog) {
        // Posts the id to likeDiary; on success the listener hears code 0 before the dialog
        // closes, the reverse of the order used by the delete and comment handlers.
        Map params = new HashMap<>();
        params.put("id", id);

        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).likeDiary(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean loginBean) {
                                listener.onLogStatusChanged(0);
                                tipDialog.dismiss();
                                notifyListUpdated();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                tipDialog.dismiss();
                            }

                        })
        );

    }


    /**
     * 评论日志信息
     *
     * @param content
     * @param id
     * @param dialog
     */
    public void addComment(String content, String id, String parentId, QMUITipDialog dialog) {
        // All three keys are put as given, including a null parentId; diaryId carries the log id,
        // while id is the key used by the like calls.
        Map params = new HashMap<>();
        params.put("content", content);
        params.put("diaryId", id);
        params.put("parentId", parentId);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class)
                        .commentDiary(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean getLogBean) {
                                //重新刷新评论
                                dialog.dismiss();

                                //评论返回刷新
                                listener.onLogStatusChanged(1);
                                // After code 1 the profile page index is reset as after any other
                                // change.
                                notifyListUpdated();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                dialog.dismiss();
                            }

                        })
        );
    }

    public void likeDiary(String id, QMUITipDialog tipDialog) {
        // Posts the id to favoriteDiary; the reporting order and code 0 match cancelLike, so the
        // listener gets the same code for both.
        Map params = new HashMap<>();
        params.put("id", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).favoriteDiary(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean loginBean) {
                                listener.onLogStatusChanged(0);
                                tipDialog.dismiss();
                                notifyListUpdated();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                tipDialog.dismiss();
                            }

                        })
        );
    }

    /**
     * 获取评论列表
     *
     * @param page
     * @param rows
     * @param id
     * @param dialog
     */
    public void loadComments(int page, int rows, String id, QMUITipDialog dialog) {
        // Page and rows go to getDiaryComments as separate arguments; only the id is in the map.
        Map params = new HashMap<>();
        params.put("id", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getDiaryComments(page, rows, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new DialogHandler<LogCommentBean>(dialog) {
                            // This is the only method whose dialog may be null, hence the check.
                            // The dialog is dismissed on success, failure and network error.
                            @Override
                            public void onSuccess(LogCommentBean getLogBean) {

                                if (dialog != null) {
                                    dialog.dismiss();
                                }

                                // The LogCommentBean is passed on whole; the listener is called
                                // whether or not a dialog was given.
                                listener.onLogCommentLoaded(getLogBean);
                            }

                        })
        );

    }

    /**
     * 获取我的文章列表
     *
     * @param id
     * @param userId
     * @param dialog
     */
    public void loadColumnDetail(String id, String userId, QMUITipDialog dialog) {
        // Both id and userId go in the map to getColumnDiaryList; the ColumnDetailBean goes to
        // onColumnDetailLoaded after the dialog closes.
        Map params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getColumnDiaryList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<ColumnDetailBean>() {
                            @Override
                            public void onSuccess(ColumnDetailBean getLogBean) {


                                dialog.dismiss();
                                listener.onColumnDetailLoaded(getLogBean);
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                dialog.dismiss();
                            }

                        })
        );

    }

    /**
     * Only one listener is held; setting a new one replaces the old, and every handler here reads
     * the field when its response arrives, not when the request starts.
     */
    public void setListener(LogDetailListener listener) {
        this.listener = listener;
    }

    /**
     * 加载收藏日记
     *
     * @param pageIndex
     * @param pageSize
     */
    public void loadDiaryList(int pageIndex, int pageSize, QMUITipDialog dialog) {
        // Unlike the other loaders this sends no id, only the page index and size; dialog must be
        // non-null because every outcome dismisses it unchecked.
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getFavoriteDiaries(pageIndex, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<LogBean>() {
                            @Override
                            public void onSuccess(LogBean getLogBean) {
                                dialog.dismiss();
                                listener.onLogLoaded(getLogBean);
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                dialog.dismiss();
                            }

                        })
        );

    }

    /** The comments shown under someone else's log; setList replaces them. */
    public CommentList commentData = new CommentList();

    /** A comment list whose contents are replaced as a whole. */
    public static class CommentList extends java.util.ArrayList<LogCommentBean.LogCommentBeanItem> {
        /**
         * clear runs first, so a null list leaves the collection empty: holding 3 comments,
         * setList with a 2-item list leaves exactly those 2, and setList(null) leaves 0.
         */
        public void setList(List<LogCommentBean.LogCommentBeanItem> list) {
            clear();
            if (list != null) {
                addAll(list);
            }
        }
    }
}
