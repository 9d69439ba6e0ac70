package com.welviren.dating.viewmodel;

import app.common.util.CommonUtils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.view.im.ChatActivity;

import app.im.session.ChatManager;
import app.viewmodel.GroupInfoModel;

import io.rong.imlib.model.Conversation;

public class GroupInfoModel$3 extends ResponseHandler<SuccessBean> {
    public final GroupInfoModel this$0;

    public GroupInfoModel$3(GroupInfoModel groupInfoModel) {
        this.this$0 = groupInfoModel;
    }

    @Override
    public void onSuccess(SuccessBean data) {
        this.this$0.actionResult.setValue(Boolean.valueOf(true));
        ChatManager.getInstance().removeConversation(Conversation.ConversationType.GROUP, this.this$0.groupId, 0);
        CommonUtils.getTopActivity().finish();
        CommonUtils.finishActivity(ChatActivity.class);
    }
}
