// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A notice about a group (created, member added...), with its text in message. */
public class GroupNotificationMessage extends MessageContent {
    /**
     * Nothing here sets these fields, so every getter always gives null; RongCloud's class returns
     * what the notice carried.
     */
    private String operation;
    private String data;
    private String message;

    public String getOperation() {
        return operation;
    }

    public String getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
