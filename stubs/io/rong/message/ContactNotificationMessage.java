// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A friend request or its answer. */
public class ContactNotificationMessage extends MessageContent {
    public static final String CONTACT_OPERATION_REQUEST = "Request";
    public static final String CONTACT_OPERATION_ACCEPT_RESPONSE = "AcceptResponse";

    /**
     * Nothing here sets these fields, so every getter always gives null; RongCloud's class returns
     * what the notification carried.
     */
    private String operation;
    private String sourceUserId;
    private String message;
    private String extra;

    public String getOperation() {
        return operation;
    }

    public String getSourceUserId() {
        return sourceUserId;
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }
}
