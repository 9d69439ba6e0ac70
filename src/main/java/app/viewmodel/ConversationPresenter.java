package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.model.UserBaseInfoResult;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.viewmodel.MsgListModel$4;

import app.common.util.ToastUtils;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.SocialFeedApi;
import app.ui.ListViewModel;

import io.rong.imkit.RongIM;

import java.util.HashMap;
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
    /** Posted again once missing users are cached (MsgListModel$4). */
    public ListLiveData<ConversationBean> items = conversations;
    /** Height of the list screen's root: the screen height. */
    public MutableLiveData<Integer> count = new MutableLiveData<>();
    /** Whether the list may enter edit mode. */
    public boolean editable;

    public ConversationPresenter(Application application) {
        super(application);
        count.setValue(ToastUtils.getScreenHeight());
        refreshList();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Loads the conversations again; the new list replaces the old one when it arrives.
     */
    public void refreshList() {
        refreshing.setValue(true);
        if (conversations.getValue() != null) {
            conversations.getValue().clear();
        }
        RongIM.getInstance().getConversationList(new ConversationListCallback(this, true));
    }

    /**
     * The cached user behind a conversation. An unknown user is asked from the server, and the
     * list is posted again once it is cached.
     */
    public UserBaseInfoResult.UserBaseInfo getUserInfo(String targetId) {
        UserBaseInfoResult.UserBaseInfo info = ChatManager.getInstance().getUserInfo2(targetId);
        if (info == null) {
            Map<String, String> params = new HashMap<>();
            params.put("id", targetId);
            enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                    .selectPersonalDataById(params)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribe(new MsgListModel$4(this)));
        }
        return info;
    }

    /**
     * The whole list comes in one load, so there is never more to load.
     */
    public void onRefreshFinished() {
        hasMoreData.setValue(false);
    }
}
