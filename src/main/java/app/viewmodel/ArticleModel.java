/*
 * Holds topic and article-feed state for a list screen. It tracks the full topic list, the subset
 * marked selected, their ids, the current page and the loaded log items. Loading happens in two
 * stages. While selectedTopicIds is null, loadArticles fetches topics; its success path recomputes
 * the selection and calls loadArticles again, which then pages the feed filtered by those ids.
 * Confirming or submitting a selection resets to page one and reloads, and requestState records
 * whether the last feed request succeeded.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MediatorLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapLogBean.MapLogBeanItem;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.model.TopicResult.TopicBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.core.UserSession;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.DiaryService;
import app.network.api.SocialFeedApi;
import app.ui.ListViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

public class ArticleModel extends ListViewModel {

    /**
     * Null until the first selection pass. loadArticles treats null as the signal to fetch topics
     * first, so even an empty list counts as initialized and goes straight to the feed.
     */
    public List<String> selectedTopicIds;
    public ListLiveData<MapLogBeanItem> logs = new ListLiveData<>();
    //当前页码
    public int pageNum = 1;
    //话题页
    public ListLiveData<TopicBean> topics = new ListLiveData<>();
    //所有选中的主题
    public ListLiveData<TopicBean> selectedTopics = new ListLiveData<>();
    //是否请求成功过
    public MediatorLiveData<Boolean> requestState = new MediatorLiveData<>();

    public ArticleModel(Application application) {
        super(application);
    }

    /**
     * Rebuilds selectedTopics and selectedTopicIds from the entries in topics that report
     * isSelected. With refresh true it also restarts paging at page one and reloads the feed.
     */
    public void refreshSelectedTopics(boolean refresh) {
        List<TopicBean> selects = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        // With no scheduler the pipeline runs synchronously on this thread, so both lists are
        // filled before dispose and the lines below see the full result.
        Observable.fromIterable(topics.getValue())
                .filter((Predicate<TopicBean>) TopicBean::isSelected)
                .subscribe((Consumer<TopicBean>) it -> {
                    selects.add(it);
                    ids.add(it.id);
                }).dispose();
        selectedTopics.clear();
        selectedTopics.appendList(selects);
        // Reuses the existing list instance instead of replacing it, so any holder of this
        // reference sees the new ids.
        if (selectedTopicIds == null) {
            selectedTopicIds = new ArrayList<>();
        } else {
            selectedTopicIds.clear();
        }
        selectedTopicIds.addAll(ids);
        if (refresh) {
            pageNum = 1;
            loadArticles();
        }
    }

    /**
     * Re-reads the isSelected flags on the already-selected topics, since some may have been
     * unticked. If none remain it shows a toast and stops, so at least one topic id is kept.
     */
    public void confirmTopics() {
        List<String> allSelect = new ArrayList<>();
        Observable.fromIterable(selectedTopics.getValue())
                .filter((Predicate<TopicBean>) TopicBean::isSelected)
                .subscribe((Consumer<TopicBean>) it -> allSelect.add(it.id)).dispose();
        if (allSelect.isEmpty()) {
            showToast("最少选择一个话题");
            return;
        }
        if (selectedTopicIds == null) {
            selectedTopicIds = new ArrayList<>();
        } else {
            selectedTopicIds.clear();
        }
        selectedTopicIds.addAll(allSelect);
        pageNum = 1;
        loadArticles();
    }

    public void loadArticles() {
        if (selectedTopicIds == null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", UserSession.getUserId());
            enqueue(NetworkClient.getInstance()
                    .getService(DiaryService.class)
                    .getTopic(params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new ResponseHandler<TopicResult>() {
                        @Override
                        public void onSuccess(TopicResult result) {
                            topics.appendList(result.datas);
                            // Passing true makes refreshSelectedTopics fill selectedTopicIds and
                            // call loadArticles again, which now takes the feed branch below.
                            refreshSelectedTopics(true);
                        }
                    }));
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("userId", UserSession.getUserId());
            params.put("id", UserSession.getUserId());
            // The whole id list is sent as a single value under the topic key.
            params.put("topic", selectedTopicIds);
            enqueue(NetworkClient.getInstance()
                    .getService(SocialFeedApi.class)
                    .fetchCircleLogs(pageNum, getPageSize(), params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new ResponseHandler<MapLogBean>() {
                        @Override
                        public void onFailure(String msg) {
                            requestState.setValue(false);
                            super.onFailure(msg);
                            stopRefreshing();

                        }

                        @Override
                        public void onNetworkError(Throwable t) {
                            requestState.setValue(false);
                            super.onNetworkError(t);
                            stopRefreshing();
                        }

                        @Override
                        public void onSuccess(MapLogBean data) {
                            requestState.setValue(true);
                            onDataLoaded(data, data.datas);
                            // Page one replaces the list and later pages append. For example, with
                            // pageNum 2 the items from page one stay and the new ones follow them.
                            if (pageNum == 1) {
                                //第一页
                                logs.clear();
                                logs.appendList(data.datas);
                            } else {
                                logs.addAll(data.datas);
                            }
                        }
                    }));
        }
    }

    /**
     * Returns true as soon as any entry in selectedTopics is still marked selected; an empty list
     * gives false.
     */
    public boolean hasSelectedTopic() {
        for (TopicBean topic : selectedTopics.getValue()) {
            if (topic.isSelected()) {
                return true;
            }
        }
        return false;
    }

    public void submitTopicSelection() {
        // Syncs the ids from the current topic flags without reloading, so the update request
        // below sends the fresh ids. The feed reloads only after the server accepts them.
        refreshSelectedTopics(false);
        Map<String, Object> params = new HashMap<>();
        params.put("userId", UserSession.getUserId());
        params.put("id", UserSession.getUserId());
        params.put("topicIds", selectedTopicIds);
        enqueue(NetworkClient.getInstance()
                .getService(DiaryService.class)
                .updateTopic(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<TopicResult>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                    }

                    @Override
                    public void onSuccess(TopicResult data) {
                        pageNum = 1;
                        loadArticles();
                    }
                }));
    }

    /**
     * Handles a topic response differently from loadArticles: it replaces topics with setValue
     * instead of appending, then recomputes the selection and reloads. Failures mark requestState
     * false.
     */
    public static class TopicsHandler extends ResponseHandler<TopicResult> {
        public final ArticleModel viewModel;

        public TopicsHandler(ArticleModel articleModel) {
            this.viewModel = articleModel;
        }

        @Override
        public void onSuccess(TopicResult data) {
            this.viewModel.topics.setValue(data.datas);
            this.viewModel.refreshSelectedTopics(true);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            this.viewModel.requestState.setValue(Boolean.valueOf(false));
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            this.viewModel.requestState.setValue(Boolean.valueOf(false));
        }
    }
}
