/*
 * Hooks into RongIM's send flow so that group text messages use read receipts. onSend marks an
 * outgoing message as a read-receipt message and creates its ReadReceiptInfo when there is none.
 * onSent runs after a send that reported no error code and asks RongIMClient for a receipt
 * request, handled by ReadReceiptCallback. Both methods read the ChatViewModel's conversationType
 * at call time, not at construction.
 */
package app.viewmodel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReadReceiptInfo;
import io.rong.message.TextMessage;

public class ReadReceiptSendListener implements RongIM.OnSendMessageListener {
  public final ChatViewModel chatViewModel;

  public ReadReceiptSendListener(ChatViewModel chatViewModel) {
    this.chatViewModel = chatViewModel;
  }

  @Override
  public Message onSend(Message message) {
    // Every other message, including private-chat, contentless and non-text ones, is returned
    // unchanged.
    if( Conversation.ConversationType.GROUP == chatViewModel.conversationType
        && message != null
        && null != message.getContent()
        && message.getContent() instanceof TextMessage) {
      ReadReceiptInfo info = message.getReadReceiptInfo();
      if (null == info) {
        info = new ReadReceiptInfo();
        message.setReadReceiptInfo(info);
      }
      info.setIsReadReceiptMessage(true);
    }

    return message;
  }

  @Override
  public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
    // A non-null error code means the send failed, so no receipt request is made.
    if(Conversation.ConversationType.GROUP == chatViewModel.conversationType
        && null == sentMessageErrorCode
        && message != null
        && null != message.getContent()
        && message.getContent() instanceof TextMessage) {
      RongIMClient.getInstance()
          .sendReadReceiptRequest(
              message,
              new ReadReceiptCallback(this, message));
    }
    return false;
  }
}
