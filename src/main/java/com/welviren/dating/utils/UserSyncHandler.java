/*
 * Response handler for the user sync request that acts only in onSuccess. The SuccessBean is not
 * read, and the shared ChatManager is told to load its friends.
 */
package com.welviren.dating.utils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;

import app.im.session.ChatManager;

/**
 * Reply to the IM user sync sent after a RongIM connect: once the server has synced the user, the
 * friend and group lists are loaded into the chat manager's cache.
 */
public class UserSyncHandler extends ResponseHandler<SuccessBean> {
    public final ChatManager chatManager;

    public UserSyncHandler(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onSuccess(SuccessBean result) {
        chatManager.loadFriends();
    }
}
