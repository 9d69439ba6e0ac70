/*
 * Opens a profile screen when a chat portrait is tapped. Long presses and message clicks return
 * false, so this class does not consume them. The handler first checks cached user info from
 * ChatManager. A gender of 1 or 2 opens /com/person with that value as "sex", and any other
 * positive value opens /com/shop_society with it as "type". With no cached info, or a gender of 0
 * or below, the sex is parsed from the user's extra string. Both portrait paths return true. The
 * constructor ignores its argument.
 */
package app.home;

import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.model.UserBaseInfoResult;
import com.welviren.dating.view.fragment.ChatFragment;

import app.im.session.ChatManager;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

public class ChatPortraitClickListener implements RongIM.ConversationClickListener {


    public ChatPortraitClickListener(ChatFragment chatFragment) {
    }

    @Override
    public boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        UserBaseInfoResult.UserBaseInfo result = ChatManager.getInstance().getUserInfo(userInfo.getUserId());
        // The null check comes first, so the gender checks only run on cached info.
        if (result != null && result.gender > 0) {
            if (result.gender == 1 || result.gender == 2) {
                ARouter.getInstance()
                        .build("/com/person")
                        .withString("id", userInfo.getUserId())
                        .withString("sex", result.gender + "")
                        .navigation();
            } else {
                ARouter.getInstance()
                        .build("/com/shop_society")
                        .withString("id", userInfo.getUserId())
                        .withString("type", result.gender + "")
                        .navigation();
            }

            return true;
        }
        // 1 is the fallback. For example, extra "2" gives 2, extra "abc" fails to parse and stays
        // 1, and extra "-3" is reset to 1 below.
        int sex = 1;
        try {
            // A null extra makes parseInt throw NumberFormatException, which is caught, and sex
            // stays 1.
            sex = Integer.parseInt(userInfo.getExtra());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (sex <= 0) {
            sex = 1;
        }
        ARouter.getInstance()
                .build("/com/person")
                .withString("id", userInfo.getUserId())
                .withString("sex", sex + "")
                .navigation();
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String s) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String s, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
