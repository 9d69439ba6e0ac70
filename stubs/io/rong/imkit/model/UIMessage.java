// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.model;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/** A message as shown in the conversation screen's list. */
public class UIMessage {
    private final Message message;
    private UserInfo userInfo;

    private UIMessage(Message message) {
        this.message = message;
    }

    public static UIMessage obtain(Message message) {
        return new UIMessage(message);
    }

    public Message getMessage() {
        return message;
    }

    public MessageContent getContent() {
        return message.getContent();
    }

    public Conversation.ConversationType getConversationType() {
        return message.getConversationType();
    }

    public String getTargetId() {
        return message.getTargetId();
    }

    public int getMessageId() {
        return message.getMessageId();
    }

    public String getSenderUserId() {
        return message.getSenderUserId();
    }

    public Message.MessageDirection getMessageDirection() {
        return message.getMessageDirection();
    }

    public Message.SentStatus getSentStatus() {
        return message.getSentStatus();
    }

    public long getSentTime() {
        return message.getSentTime();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
