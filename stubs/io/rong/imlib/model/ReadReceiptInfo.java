// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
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
