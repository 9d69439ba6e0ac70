// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A friend request or its answer. */
public class ContactNotificationMessage extends MessageContent {
    public static final String CONTACT_OPERATION_REQUEST = "Request";
    public static final String CONTACT_OPERATION_ACCEPT_RESPONSE = "AcceptResponse";
    public static final String CONTACT_OPERATION_REJECT_RESPONSE = "RejectResponse";

    private String operation;
    private String sourceUserId;
    private String targetUserId;
    private String message;
    private String extra;

    public static ContactNotificationMessage obtain(String operation, String sourceUserId,
            String targetUserId, String message) {
        ContactNotificationMessage notification = new ContactNotificationMessage();
        notification.operation = operation;
        notification.sourceUserId = sourceUserId;
        notification.targetUserId = targetUserId;
        notification.message = message;
        return notification;
    }

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
