package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapDialogUserBean;

import app.im.session.ChatManager;
import app.viewmodel.ChatViewModel;

public class ChatModel$6 extends ResponseHandler<MapDialogUserBean> {
    public final ChatViewModel this$0;

    public ChatModel$6(ChatViewModel chatViewModel) {
        this.this$0 = chatViewModel;
    }

    @Override
    public void onSuccess(MapDialogUserBean data) {
        ChatManager.getInstance().saveFriends(data.datas);
    }
}
