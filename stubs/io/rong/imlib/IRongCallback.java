// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imlib;

import io.rong.imlib.model.Message;

/** Callbacks of message sending. */
public interface IRongCallback {

    interface ISendMessageCallback {
        /** The message was stored locally and is being sent. */
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }
}
