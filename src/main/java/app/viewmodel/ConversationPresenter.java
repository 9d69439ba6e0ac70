/*
 * Loads the conversation list from the IM client into one LiveData list that three fields share,
 * and fetches unknown users from the server on demand. The constructor starts the first load, and
 * messageListener starts another once a batch of received messages is complete. Each load clears
 * the list and hands the answer to ConversationListCallback. A finished user lookup re-posts the
 * same list, so rows bound before the user was cached are drawn again.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.UserBaseInfoResult;
import com.welviren.dating.mvvm.ListLiveData;

import app.common.util.ToastUtils;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.SocialFeedApi;
import app.ui.ListViewModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the conversation list view model: loads the conversations from the IM store and the
 * users they are with.
 */
public class ConversationPresenter extends ListViewModel {
    /** The conversations as loaded from the IM store; ConversationListCallback appends to it. */
    public ListLiveData<ConversationBean> conversations = new ListLiveData<>();
    /** The loaded list that the view model merges into the list it shows. */
    public ListLiveData<ConversationBean> conversationSource = conversations;
    /** Posted again once missing users are cached (UserLookupHandler). */
    public ListLiveData<ConversationBean> items = conversations;
    /** Height of the list screen's root: the screen height. */
    public MutableLiveData<Integer> count = new MutableLiveData<>();
    /** Whether the list may enter edit mode. */
    public boolean editable;
    /** Loads the list again once the messages that arrive together are in; the list screen registers it. */
    public final RongIMClient.OnReceiveMessageListener messageListener = (message, left) -> {
        // left counts the messages still to come in the same batch. A batch of five therefore
        // reloads the list once, after the fifth, instead of five times.
        if (left == 0) {
            refreshList();
        }
        return false;
    };

    public ConversationPresenter(Application application) {
        super(application);
        // The screen height is read once here and does not follow later size changes.
        count.setValue(ToastUtils.getScreenHeight());
        // Because the first load starts in the constructor, refreshing is true as soon as the view
        // model exists.
        refreshList();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Loads the conversations again; the new list replaces the old one when it arrives, so loads
     * that overlap leave one list.
     */
    public void refreshList() {
        // refreshing turns true before the request; this method never sets it back.
        refreshing.setValue(true);
        final ConversationListCallback callback = new ConversationListCallback(this, true);
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                // The list is cleared in the success callback rather than before the request, so
                // the old rows stay visible while loading, and an error keeps them.
                if (conversations.getValue() != null) {
                    conversations.getValue().clear();
                }
                // The cleared list is refilled by the shared callback, which also receives errors.
                callback.onSuccess(list);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The cached user behind a conversation. An unknown user is asked from the server, and the
     * list is posted again once it is cached.
     */
    public UserBaseInfoResult.UserBaseInfo getUserInfo(String targetId) {
        // An unknown user returns null, so the caller draws the row without that user and gets a
        // re-posted list once the lookup lands. Asking twice for the same unknown id sends two
        // requests.
        UserBaseInfoResult.UserBaseInfo info = ChatManager.getInstance().getUserInfo(targetId);
        if (info == null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", targetId);
            enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                    .selectPersonalDataById(params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new UserLookupHandler(this)));
        }
        return info;
    }

    /**
     * The whole list comes in one load, so there is never more to load.
     */
    public void onRefreshFinished() {
        // Only hasMoreData changes here; refreshing is left as it is.
        hasMoreData.setValue(false);
    }

    public static class UserLookupHandler extends ResponseHandler<MapDialogUserBean> {
        public final ConversationPresenter viewModel;

        public UserLookupHandler(ConversationPresenter conversationPresenter) {
            this.viewModel = conversationPresenter;
        }

        @Override
        public void onSuccess(MapDialogUserBean data) {
            // The users are cached first, so getUserInfo finds them when the re-posted list is
            // bound again.
            ChatManager.getInstance().saveFriends(data.datas);
            ListLiveData items = this.viewModel.items;
            // re-post the current list so observers refresh
            items.setValue((List) items.getValue());
        }
    }
}
