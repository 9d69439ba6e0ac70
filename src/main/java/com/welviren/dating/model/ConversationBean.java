/*
 * Wraps a Conversation from the IM library with list-screen state (gender, friendLevel, selection
 * flags) and turns its data into display strings. The copy constructor moves the source's fields
 * over one setter at a time. The other methods read those fields to produce the title, avatar,
 * last-message preview, time label and grade. SYSTEM and GROUP conversations get special handling.
 */
package com.welviren.dating.model;

import android.os.Parcelable;
import android.text.TextUtils;

import com.welviren.dating.R;

import app.binding.BaseApplication;

import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.utils.TimeUtils;
import io.rong.imlib.model.Conversation;
import io.rong.message.CommandMessage;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.ContactNotificationMessage;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

public class ConversationBean extends Conversation implements Parcelable {
    public int gender;
    public boolean showSelect;//是否显示选择
    public boolean select;//是否选中
    public int friendLevel;
    public boolean showLive() {
        // Only friendLevel 2 returns true. The constructor does not set friendLevel, so it reads 0
        // until a caller assigns it.
        return  friendLevel == 2;
    }


    public boolean hasUnReadMsg() {
        return getUnreadMessageCount() > 0;
    }
    public boolean canShield() {//是否能屏蔽
        return getConversationType() != ConversationType.SYSTEM;
    }//可以侧滑
    public boolean canSwipe() {
        // Swiping is allowed only while showSelect is false, so turning on selection mode turns
        // swiping off.
        return !showSelect;
    }

    public ConversationBean(Conversation conversation) {
        // Copies each listed field through its setter. gender, friendLevel, showSelect and select
        // stay at Java defaults and must be set by the caller.
        setConversationType(conversation.getConversationType());
        setTargetId(conversation.getTargetId());
        setConversationTitle(conversation.getConversationTitle());
        setPortraitUrl(conversation.getPortraitUrl());
        setUnreadMessageCount(conversation.getUnreadMessageCount());
        setTop(conversation.isTop());
        setReceivedStatus(conversation.getReceivedStatus());
        setSentStatus(conversation.getSentStatus());
        setReceivedTime(conversation.getReceivedTime());
        setSentTime(conversation.getSentTime());
        setObjectName(conversation.getObjectName());
        setSenderUserId(conversation.getSenderUserId());
        setSenderUserName(conversation.getSenderUserName());
        setLatestMessageId(conversation.getLatestMessageId());
        setLatestMessage(conversation.getLatestMessage());
        setDraft(conversation.getDraft());
        setNotificationStatus(conversation.getNotificationStatus());
        setMentionedCount(conversation.getMentionedCount());
    }

    public String leftStr() {
        // Label for the pin toggle: the unpin text when the conversation is already pinned,
        // otherwise the pin text.
        if (isTop()) {
            return "取消置顶";
        } else {
            return "置顶";
        }
    }

    public static String getDefAvatarUrl(int type) {
        // Maps type 0, 1 or 2 to one of three fixed numeric strings. Any other type falls back to
        // the type-0 string.
        if (type == 0){
            return "2131558570";
        }else if (type == 1){
            return "2131558572";
        }else if (type == 2){
            return "2131558571";
        }else {
            return "2131558570";
        }
    }

    public String getAvatarUrl() {
        if (getConversationType() == ConversationType.SYSTEM) {
            // For SYSTEM conversations, gender picks the default avatar: 3 and 4 subtract 2 to
            // reach types 1 and 2, and any other gender uses type 0. Example: gender 4 returns
            // getDefAvatarUrl(2).
            switch (gender) {
                case 3:
                case 4:
                    return getDefAvatarUrl(gender - 2);
            }
            return getDefAvatarUrl(0);
        } else {
            // Other conversations use portraitUrl, falling back to a fixed numeric string when it
            // is null or empty.
            if (TextUtils.isEmpty(portraitUrl)) {
                return "2131558435";
            } else {
                return portraitUrl;
            }
        }
    }

    @Override
    public String getConversationTitle() {
        // SYSTEM conversations always show the fixed system-message title. Others return the
        // stored conversationTitle field directly.
        if (getConversationType() == ConversationType.SYSTEM) {
            return "系统消息";
        } else {
            return conversationTitle;
        }
    }

    public String getLastMsg() {
        // With no latest message the preview is an empty string, never null.
        if (getLatestMessage() == null) {
            return "";
        }
        // Checks run top to bottom and the first match wins. A type tested earlier keeps its own
        // label even if it also extends MediaMessageContent. Any other MediaMessageContent shows
        // the file label.
        if (getLatestMessage() instanceof ContactNotificationMessage) {
            return ((ContactNotificationMessage) getLatestMessage()).getMessage();
        } else if (getLatestMessage() instanceof TextMessage) {
            return ((TextMessage) getLatestMessage()).getContent();
        } else if (getLatestMessage() instanceof RichContentMessage) {
            return ((RichContentMessage) getLatestMessage()).getContent();
        } else if (getLatestMessage() instanceof VoiceMessage) {
            return "[语音]";
        } else if (getLatestMessage() instanceof ImageMessage || getLatestMessage() instanceof GIFMessage) {
            return "[图片]";
        } else if (getLatestMessage() instanceof FileMessage) {
            return "[文件]";
        } else if (getLatestMessage() instanceof LocationMessage) {
            return "[位置]";
        } else if (getLatestMessage() instanceof MediaMessageContent) {
            return "[文件]";
        } else if (getLatestMessage() instanceof GroupNotificationMessage) {
            GroupNotificationMessage newMessage = (GroupNotificationMessage) getLatestMessage();
            return newMessage.getMessage();
        } else if (getLatestMessage() instanceof CommandMessage) {
            return ((CommandMessage) getLatestMessage()).getData();
        } else if (getLatestMessage() instanceof CommandNotificationMessage) {
            return ((CommandNotificationMessage) getLatestMessage()).getData();
        } else {
            // Text-bearing types return their own text and command types their data payload.
            // Anything unrecognised yields an empty string.
            return "";
        }
    }

    public String getTime() {
        // Formats the received time, not the sent time, with the library's conversation-list
        // formatter, using the application instance as context.
        return RongDateUtils.getConversationListFormatDate(getReceivedTime(), BaseApplication.instance);
    }

    public static String formatDate(long time) {
        // Times within the past hour give an empty string. Future times, a distance of 0, and
        // anything an hour or older go to TimeUtils.formatTime. Example: 30 minutes ago gives
        // distance 1800000, which returns "".
        long distance = System.currentTimeMillis() - time;
        if (distance > 0 && distance < 3600000) {
            return "";
        }
        return TimeUtils.formatTime(time);
    }

    public String getGrade() {
        // Non-group conversations return an empty string. For groups, the chosen mipmap resource
        // id is returned as a decimal string.
        if (ConversationType.GROUP != getConversationType()) {
            return "";
        } else {
            int res = 0;
            switch (gender) {//性别
                case 5:
                    res = R.mipmap.icon_group_grade;
                    break;
                case 3:
                    res = R.mipmap.icon_group_grade;
                    break;
                default:
                    res = R.mipmap.icon_group_grade;
            }
            return "" + res;
        }
    }

}
