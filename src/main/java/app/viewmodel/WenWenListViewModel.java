/*
 * Loads pages of replies under the fixed fallbackId and accumulates them. The first page replaces
 * replies and refreshes up to three preview avatars, while later pages are appended. Each success
 * also records res.total and passes the response to ListViewModel's onDataLoaded; failures only
 * stop refreshing. The page field selects which page is fetched and is not advanced here.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.WenWenBean;
import com.welviren.dating.model.WenWenResult;
import com.welviren.dating.mvvm.ListLiveData;

import app.network.NetworkClient;
import app.common.util.ToastUtils;
import app.ui.ListViewModel;
import app.im.session.RxSchedulers;
import app.network.api.DiaryService;

import java.util.ArrayList;

public class WenWenListViewModel extends ListViewModel {

    public MutableLiveData<Integer> spanCount = new MutableLiveData<>();

    public ListLiveData<WenWenBean> replies = new ListLiveData<>();

    public MutableLiveData<Boolean> loadingState = new MutableLiveData<>();


    public WenWenListViewModel(Application application) {
        super(application);
        spanCount.setValue(ToastUtils.getSpanCount());
    }


    public int page = 1;
    /**
     * Holds at most three avatars, taken only from page 1.
     */
    public ArrayList<String> avatars = new ArrayList<>();

    /**
     * Passed to getQuestion in the position where the detail model passes parentId.
     */
    public String fallbackId = "00000-00000-00000-00000";

    /**
     * Overwritten with res.total on each successful load and stays 0 until the first one.
     */
    public int total;


    public void loadReplies() {

        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class)
                        .getQuestion(page, getPageSize(), fallbackId)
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
                                onDataLoaded(res, res.datas);
                                // Page 1 starts the list over, and any other page adds to what is
                                // shown. Example: page 1 with 10 items followed by page 2 with 10
                                // items gives 20 replies.
                                if (page == 1) {
                                    replies.clear();
                                    replies.appendList(res.datas);

                                    // 取前三个头像
                                    if (res.datas != null && res.datas.size() > 0) {
                                        // Cleared only when page 1 has items, so an empty first
                                        // page leaves the previous avatars in place. A page with
                                        // two items gives exactly two avatars.
                                        avatars.clear();
                                        avatars.add(res.datas.get(0).avatar);
                                        if (res.datas.size() > 1) {
                                            avatars.add(res.datas.get(1).avatar);
                                        }
                                        if (res.datas.size() > 2) {
                                            avatars.add(res.datas.get(2).avatar);
                                        }
                                    }

                                } else {
                                    replies.addAll(res.datas);
                                }
                                total = res.total;
                            }
                        })
        );
    }

    /** Loads the current page of answers. */
    public void loadData() {
        loadReplies();
    }
}
