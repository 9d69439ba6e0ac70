/*
 * Turns an unread count into a boolean flag on ChatManager: true for a count above zero, false for
 * zero, negative or null. Errors change nothing.
 */
package app.im.session;

import io.rong.imlib.RongIMClient;

public class ImCountCallback extends RongIMClient.ResultCallback {
    public final ChatManager listener;

    public ImCountCallback(ChatManager listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object result) {
        Integer num = (Integer) result;
        listener.newMessageFlag.postValue((num != null && num>0));
    }

    @Override
    public void onError(final RongIMClient.ErrorCode errorCode) {

    }
}
