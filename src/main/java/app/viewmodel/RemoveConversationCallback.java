/*
 * IM removal callback that ignores both outcomes: the success value is only cast to Boolean and
 * the view model passed in is not kept.
 */
package app.viewmodel;

import io.rong.imlib.RongIMClient;

/**
 * 删除会话的回调
 */
public class RemoveConversationCallback extends RongIMClient.ResultCallback {

    public RemoveConversationCallback(ConversationViewModel conversationViewModel) {}

    @Override
    public void onSuccess(Object o) {
        Boolean result = (Boolean) o;
    }

    @Override
    public void onError(RongIMClient.ErrorCode e) {
    }
}
