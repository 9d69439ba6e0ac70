/*
 * Converts an instant-messaging SDK message into a flat model for display. It copies the target
 * and conversation type, resolves an avatar, and maps the content class to an int type code with a
 * display string or media uri. Avatar lookup runs before content mapping. When the message carries
 * no portrait, the locally cached user record from ChatManager supplies avatar, name and sex. Null
 * input or unrecognised content leaves type at -1.
 */
package com.welviren.dating.model;

import android.net.Uri;
import android.text.TextUtils;

import com.welviren.dating.R;

import app.binding.BaseApplication;
import app.im.session.ChatManager;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class Message {
    /**
     * The constructor also sets 4 for other contact notifications, 5 for friend requests, 6 for
     * accepted requests, and -1 for null or unhandled messages.
     */
    public int type;  // 0 文本 1 语音 2 图片
    public String content;
    public int duration;// 语音时间
    public Uri uri;// 语音 图片uri
    public String targetId;
    public String userName;
    public String avatar;
    public Conversation.ConversationType conversationType;
    public int sex;

    public Message(io.rong.imlib.model.Message msg) {

        if (msg != null && msg.getContent() != null) {
            targetId = msg.getTargetId();
            conversationType = msg.getConversationType();
            UserInfo userInfo = msg.getContent().getUserInfo();
            if (userInfo != null && userInfo.getPortraitUri() != null) {
                avatar = userInfo.getPortraitUri().toString();
            }
            // userName and sex are only filled on this path, so a message whose content carries a
            // portrait leaves them at null and 0.
            if (TextUtils.isEmpty(avatar)) {
                UserBaseInfoResult.UserBaseInfo userInfo2 = ChatManager.getInstance().getUserInfo(targetId);
                if (userInfo2 != null) {
                    avatar = userInfo2.avatar;
                    userName = userInfo2.getName();
                    sex = userInfo2.gender;
                }
            }
            if (msg.getContent() instanceof ContactNotificationMessage) {
                type = 4;// 好友通知
                // The operation decides the code first, and the parsed extra then picks the text.
                // For example, a request whose extra parses to a sourceUserNickname produces that
                // nickname followed by the localized request string, with type 5.
                try {
                    Gson gson = new Gson();
                    if (((ContactNotificationMessage) msg.getContent()).getOperation().equals(ContactNotificationMessage.CONTACT_OPERATION_ACCEPT_RESPONSE)) {
                        type = 6;
                    }else if(((ContactNotificationMessage) msg.getContent()).getOperation().equals(ContactNotificationMessage.CONTACT_OPERATION_REQUEST)){
                        type = 5;
                    }
                    // Gson returns null for a null or empty extra, which sends control to the
                    // raw-message branch below.
                    ContactNotificationMessageData contactNotificationMessageData = gson.fromJson(((ContactNotificationMessage) msg.getContent()).getExtra(), ContactNotificationMessageData.class);
                    if(contactNotificationMessageData != null){
                        if (((ContactNotificationMessage) msg.getContent()).getOperation().equals(ContactNotificationMessage.CONTACT_OPERATION_ACCEPT_RESPONSE)) {
                            content = contactNotificationMessageData.sourceUserNickname + BaseApplication.instance.getResources().getString(R.string.msg_contact_notification_someone_agree_your_request);
                        }else if(((ContactNotificationMessage) msg.getContent()).getOperation().equals(ContactNotificationMessage.CONTACT_OPERATION_REQUEST)){
                            content = contactNotificationMessageData.sourceUserNickname + BaseApplication.instance.getResources().getString(R.string.msg_contact_notification_request);
                        }
                    } else {
                        // Without parsed data, the text is built from the raw message from index 2
                        // on, always followed by the request string, even for accept responses.
                        if (((ContactNotificationMessage) msg.getContent()).getMessage().startsWith("")) {
                            content = ((ContactNotificationMessage) msg.getContent()).getMessage().substring(2) + BaseApplication.instance.getResources().getString(R.string.msg_contact_notification_request);

                        }
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    if (((ContactNotificationMessage) msg.getContent()).getMessage().startsWith("")) {
                        content = ((ContactNotificationMessage) msg.getContent()).getMessage().substring(2) + BaseApplication.instance.getResources().getString(R.string.msg_contact_notification_request);

                    }
                }

            } else if (msg.getContent() instanceof TextMessage) {
                type = 0;
                content = ((TextMessage) msg.getContent()).getContent();
            } else if (msg.getContent() instanceof VoiceMessage) {
                type = 1;
                content = "";
                duration = ((VoiceMessage) msg.getContent()).getDuration();
                uri = ((VoiceMessage) msg.getContent()).getUri();
            } else if (msg.getContent() instanceof ImageMessage) {
                type = 2;
                content = "";
                // Image messages store the remote uri in the same field that voice messages use
                // for their audio uri.
                uri = ((ImageMessage) msg.getContent()).getRemoteUri();
            } else {
                // 未处理的消息类型
                type = -1;
            }
        } else {
            // 错误
            type = -1;
        }
    }

    /**
     * Leaves every field at its default; callers fill the fields directly.
     */
    public Message() {

    }

    /**
     * Returns a fixed string in place of a null or empty avatar.
     */
    public String getAvatar(){
        return TextUtils.isEmpty(avatar)?"":avatar;
    }

}
