package app.viewmodel;

import android.app.Application;

import b.o.r;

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
import f.w.a.d.a.a_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View model for diary lists, details, comments, likes and favorites. Results go to listener,
 * which must be set through setListener before any reply arrives.
 */
public class DiaryViewModel extends RequestViewModel {
    public r<List<LogBean.LogBeanItem>> diaryList = new r<>();

    public r<List<LogCommentBean.LogCommentBeanItem>> commentList = new r<>();
    public LogDetailListener listener;

    public DiaryViewModel(Application application) {
        super(application);
    }


    /**
     * Deletes several diaries in one request, with the id array under "diaryId".
     */
    public void deleteDiaries(String[] id, a_2 dialog) {
        Map params = new HashMap<>();
        params.put("diaryId", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).deleteDiary(params)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())
                        .a(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean getLogBean) {
                                dialog.dismiss();
                                // Status codes passed to onLogStatusChanged in this class: 2 after
                                // a delete, 1 after a comment, 0 after unLikeDiary or
                                // favoriteDiary.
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

    /**
     * Looks up a registered UserProfileViewModel and sets its page index to 2. If none is
     * registered, nothing happens.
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
    public void deleteDiary(String id, a_2 dialog) {
        // Takes a single id under "id". Success is reported exactly as in deleteDiaries.
        Map params = new HashMap<>();
        params.put("id", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).deleteColumn(params)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<SuccessBean>() {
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


    public void getDiaryDetail(String id, a_2 dialog) {

        // The id is passed straight to the service call, not through a parameter map.
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getDiaryDetail(id)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<LogDetailsBean>() {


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
    public void unLikeDiary(String id, a_2 tipDialog) {
        // Here the status is reported before the dialog is dismissed, the reverse of the delete
        // paths.
        Map params = new HashMap<>();
        params.put("id", id);

        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).likeDiary(params)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<SuccessBean>() {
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
    public void commentDiary(String content, String id, String parentId, a_2 dialog) {
        // parentId is sent as given, null included.
        Map params = new HashMap<>();
        params.put("content", content);
        params.put("diaryId", id);
        params.put("parentId", parentId);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class)
                        .commentDiary(params)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean getLogBean) {
                                //重新刷新评论
                                dialog.dismiss();

                                //评论返回刷新
                                listener.onLogStatusChanged(1);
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

    /**
     * Sends the id alone. Success is reported the same way as unLikeDiary.
     */
    public void favoriteDiary(String id, a_2 tipDialog) {
        Map params = new HashMap<>();
        params.put("id", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).favoriteDiary(params)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<SuccessBean>() {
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
    public void getDiaryComments(int page, int rows, String id, a_2 dialog) {
        Map params = new HashMap<>();
        params.put("id", id);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getDiaryComments(page, rows, params)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<LogCommentBean>() {
                            // This is the only method whose dialog may be null, hence the check.
                            // Only success is overridden in this handler.
                            @Override
                            public void onSuccess(LogCommentBean getLogBean) {

                                if (dialog != null) {
                                    dialog.dismiss();
                                }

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
    public void getColumnDiaryList(String id, String userId, a_2 dialog) {
        // Both the column id and the user id are sent.
        Map params = new HashMap<>();
        params.put("id", id);
        params.put("userId", userId);
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getColumnDiaryList(params)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<ColumnDetailBean>() {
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

    public void setListener(LogDetailListener listener) {
        this.listener = listener;
    }

    /**
     * 加载收藏日记
     *
     * @param pageIndex
     * @param pageSize
     */
    public void loadDiaries(int pageIndex, int pageSize, a_2 dialog) {
        // Page index and size go straight to getFavoriteDiaries. The result reaches
        // listener.onLogLoaded.
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).getFavoriteDiaries(pageIndex, pageSize)
                        .b(g.a.g.b_2.b())
                        .a(g.a.a.a.b_2.a())

                        .a(new ResponseHandler<LogBean>() {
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

}
