// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
package io.rong.imlib.model;

/**
 * Read-receipt state of a sent message: whether the sender asked the readers to confirm.
 */
public class ReadReceiptInfo {
    private boolean isReadReceiptMessage;

    public ReadReceiptInfo() {
    }

    public boolean isReadReceiptMessage() {
        return isReadReceiptMessage;
    }

    public void setIsReadReceiptMessage(boolean isReadReceiptMessage) {
        this.isReadReceiptMessage = isReadReceiptMessage;
    }
}
