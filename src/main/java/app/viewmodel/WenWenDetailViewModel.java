/*
 * Loads the page of replies under parentId into replies and posts a new reply taken from content.
 * Both requests go through DiaryService and enqueue. Each loaded page goes first to
 * ListViewModel's onDataLoaded and then replaces replies. A successful post starts a fresh load
 * and reports true through postResult, and a failed post reports false.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.WenWenBean;
import com.welviren.dating.model.WenWenResult;
import com.welviren.dating.mvvm.ListLiveData;

import app.network.NetworkClient;
import app.common.util.ToastUtils;
import app.ui.ListViewModel;
import app.im.session.RxSchedulers;
import app.core.UserSession;
import app.network.api.DiaryService;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class WenWenDetailViewModel extends ListViewModel {

    /**
     * Filled once in the constructor from ToastUtils.getSpanCount and not changed here.
     */
    public MutableLiveData<Integer> spanCount = new MutableLiveData<>();

    public ListLiveData<WenWenBean> replies = new ListLiveData<>();

    public MediatorLiveData<WenWenBean> detail = new MediatorLiveData<>();

    /**
     * Must be set before loadReplies or postReply, because it is sent as the parent in both the
     * page query and the new reply.
     */
    public String parentId;

    public ListLiveData<String> avatars = new ListLiveData<>();

    public MediatorLiveData<String> content = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> postResult = new MediatorLiveData<>();

    public WenWenDetailViewModel(Application application) {
        super(application);
        spanCount.setValue(ToastUtils.getSpanCount());
    }


    /**
     * Sent as the page number. Nothing here advances it, so each load fetches the same page unless
     * a caller changes it.
     */
    public int page = 1;

    /**
     * Returns null instead of throwing when the list is empty or position is past the end. For
     * example, with three avatars, position 3 gives null.
     */
    public String getAvatar(int position) {
        if (avatars != null && !avatars.isEmpty() && position < avatars.size()) {
            return avatars.get(position);
        } else {
            return null;
        }
    }

    /**
     * Every success puts the page loaded in place of the replies shown. Failures only stop
     * the refresh indicator.
     */
    public void loadReplies() {


        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class)
                        .getQuestion( page, getPageSize(), parentId)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(new ResponseHandler<WenWenResult>() {


                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                stopRefreshing();
                            }

                            @Override
                            public void onNetworkError(Throwable throwable) {
                                super.onNetworkError(throwable);
                                stopRefreshing();
                            }

                            @Override
                            public void onSuccess(WenWenResult res) {
                                // onDataLoaded sees the response before replies is cleared and
                                // refilled, so the shown list becomes exactly this page's items.
                                onDataLoaded(res, res.datas);
                                replies.clear();
                                replies.appendList(res.datas);
                            }
                        })
        );
    }


    public void postReply() {
        // TextUtils.isEmpty treats null and an empty string alike, so no request is sent before
        // any text is entered.
        if (TextUtils.isEmpty(content.getValue())) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("parentId", parentId);
        params.put("type", "3");
        params.put("content", content.getValue());
        // The same text is sent as both content and title, and type is fixed at "3".
        params.put("title", content.getValue());


        enqueue(NetworkClient.getInstance().getService(DiaryService.class).addQuestion(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseHandler<SuccessBean>() {
            @Override
            public void onFailure(String str) {
                super.onFailure(str);
                // Both failure paths set false, so observers of postResult can tell a failed post
                // from a successful one.
                WenWenDetailViewModel.this.postResult.setValue(false);
            }

            @Override
            public void onNetworkError(Throwable th) {
                super.onNetworkError(th);
                WenWenDetailViewModel.this.postResult.setValue(false);
            }

            @Override
            public void onSuccess(SuccessBean user) {
                // loadReplies only enqueues a request, so postResult becomes true before the
                // refreshed replies arrive.
                loadReplies();
                WenWenDetailViewModel.this.postResult.setValue(true);
            }
        }));
    }

    /** Loads the current page of answers. */
    public void loadData() {
        loadReplies();
    }
}
