/*
 * Converts a Rong IM conversation list into ConversationBeans for a ConversationPresenter, filling
 * each one with the presenter's cached user info. Private chats whose user has gender 3 or 4 are
 * removed through ChatManager instead of being shown. The rest are appended to
 * presenter.conversations, and a load started by a refresh then ends that refresh.
 */
package app.viewmodel;

import com.welviren.dating.model.ConversationBean;
import com.welviren.dating.model.UserBaseInfoResult;

import app.common.util.ToastUtils;
import app.im.session.ChatManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationListCallback extends RongIMClient.ResultCallback {

    public final ConversationPresenter presenter;
    public final boolean refresh;

    public ConversationListCallback(ConversationPresenter presenter, boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(Object o) {
        // The raw ResultCallback delivers the list as an Object, so this cast is unchecked.
        List<Conversation> conversationList = (List<Conversation>) o;
        List<ConversationBean> conversations = new ArrayList<>();
        // A null or empty list still appends an empty list and still ends a refresh.
        if (conversationList == null || conversationList.isEmpty()) {
        } else {
            for (Conversation bean : conversationList) {
                UserBaseInfoResult.UserBaseInfo baseInfo = presenter.getUserInfo(bean.getTargetId());
                ConversationBean conversationBean = new ConversationBean(bean);
                // Without cached info, the portrait, title and gender keep whatever
                // ConversationBean took from the Conversation.
                if (baseInfo != null) {
                    conversationBean.setPortraitUrl(baseInfo.avatar);
                    conversationBean.setConversationTitle(baseInfo.getName());
                    conversationBean.gender = baseInfo.gender;
                }
                if (conversationBean.getConversationType() == Conversation.ConversationType.PRIVATE
                        && (conversationBean.gender == 3 || conversationBean.gender == 4)) {
                    ChatManager.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                            conversationBean.getTargetId(), 0);
                } else {
                    conversations.add(conversationBean);
                }
            }
        }
        // Appends the beans rather than replacing the existing list.
        presenter.conversations.appendList(conversations);
        if (refresh) {
            presenter.stopRefreshing();
            presenter.onRefreshFinished();
        }
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        // Only shows a toast. stopRefreshing and onRefreshFinished are not called on this path.
        ToastUtils.show(errorCode.getMessage());
    }
}
