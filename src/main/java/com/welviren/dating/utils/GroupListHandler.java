/*
 * Response handler that, on success, saves the returned group list through the ChatManager
 * singleton. Failure handling is inherited from ResponseHandler.
 */
package com.welviren.dating.utils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.GroupListResult;

import app.im.session.ChatManager;

public class GroupListHandler extends ResponseHandler<GroupListResult> {
    public final ChatManager chatManager;

    public GroupListHandler(ChatManager chatManager) {
        this.chatManager = chatManager;
    }

    @Override
    public void onSuccess(GroupListResult result) {
        ChatManager.getInstance().saveGroupInfos(result.datas);
    }
}
