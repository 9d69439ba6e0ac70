/*
 * Loads the conversation list from RongIM on demand, wraps each conversation in a bean and fills
 * in portrait, title and gender from UserCache. For each conversation whose user is not cached it
 * starts a server lookup. When that lookup succeeds, the users are cached and the same list is set
 * again so observers redraw. The loading LiveData goes true when a load starts and false when it
 * ends, whether it succeeded or failed.
 */
package app.client.core.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.base.RequestViewModel;
import app.client.core.cache.UserCache;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.SocialFeedApi;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * View model of the legacy messages screen: the conversations from the IM store, with the users
 * they are with taken from UserCache (unknown users are asked from the server).
 */
public class ConversationListModel extends RequestViewModel {
    public ListLiveData<ConversationBean> listData = new ListLiveData<>();
    /** true while the list is loading with a visible progress. */
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public ConversationListModel(Application application) {
        super(application);
    }

    /**
     * Loads the conversations again; showLoading tells whether the progress is shown meanwhile.
     */
    public void setLoading(boolean showLoading) {
        // Set before the query so observers show or hide the progress right away; both callbacks
        // set it back to false.
        loading.setValue(showLoading);
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                List<ConversationBean> list = new ArrayList<>();
                // A null result is treated as an empty list, which still replaces the
                // conversations shown.
                if (conversations != null) {
                    for (Conversation conversation : conversations) {
                        ConversationBean bean = new ConversationBean(conversation);
                        MapDialogUserBean.MapDialogUserBeanItem user = UserCache.getInstance().getUser(bean.getTargetId());
                        if (user != null) {
                            bean.setPortraitUrl(user.avatar);
                            bean.setConversationTitle(user.getName());
                            bean.gender = user.gender;
                        } else {
                            // The bean is added without user fields for now. Every conversation
                            // with an uncached user starts its own request, even when several
                            // share the same id.
                            loadUser(bean.getTargetId());
                        }
                        list.add(bean);
                    }
                }
                // The new list replaces the previous one whole.
                listData.setValue(list);
                loading.setValue(false);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                loading.setValue(false);
                // On failure the old list stays shown and only the error message is toasted.
                showToast(errorCode.getMessage());
            }
        });
    }

    public void loadUser(String userId) {
        Map<String, String> params = new HashMap<>();
        params.put("id", userId);
        // The request sends the id as its only parameter and is handed to enqueue with a
        // UserLookupHandler as its subscriber.
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .selectPersonalDataById(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new UserLookupHandler(this)));
    }

    /**
     * On a successful user lookup, caches the returned users.
     */
    public static class UserLookupHandler extends ResponseHandler<MapDialogUserBean> {
        public final ConversationListModel viewModel;

        public UserLookupHandler(ConversationListModel conversationListModel) {
            viewModel = conversationListModel;
        }

        @Override
        public void onSuccess(MapDialogUserBean data) {
            // The cache is filled first so that observers notified by the re-post below read the new
            // users.
            UserCache.getInstance().saveDatas(data.datas);
            // Re-post the current list so observers refresh with the cached users.
            ListLiveData listData = viewModel.listData;
            // The same list object is set again and the beans are not updated here, so only
            // observers that read UserCache show the new users.
            listData.setValue((List) listData.getValue());
        }
    }
}
