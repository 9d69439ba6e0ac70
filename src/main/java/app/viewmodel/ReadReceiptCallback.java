/*
 * Handles the result of a read-receipt request for one message. On success it marks the message's
 * ReadReceiptInfo as a read-receipt message, creating and attaching that info if there is none. On
 * error it only logs the code.
 */
package app.viewmodel;

import io.rong.common.rlog.RLog;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReadReceiptInfo;

public class ReadReceiptCallback extends RongIMClient.OperationCallback {
    public final Message message;

    public ReadReceiptCallback(ReadReceiptSendListener sendListener, Message message) {
        this.message = message;
    }

    @Override
    public void onSuccess() {
        ReadReceiptInfo info = message.getReadReceiptInfo();
        if (info == null) {
            info = new ReadReceiptInfo();
            message.setReadReceiptInfo(info);
        }
        info.setIsReadReceiptMessage(true);
    }

    @Override
    public void onError(RongIMClient.ErrorCode errorCode) {
        RLog.e("MessageListAdapter", "sendReadReceiptRequest failed, errorCode = " + errorCode);
    }
}
