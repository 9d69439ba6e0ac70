package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.im.session.ChatManager;
import app.viewmodel.ConversationPresenter;

import java.util.List;

public class MsgListModel$4 extends ResponseHandler<MapDialogUserBean> {
    public final ConversationPresenter this$0;

    public MsgListModel$4(ConversationPresenter conversationPresenter) {
        this.this$0 = conversationPresenter;
    }

    @Override
    public void onSuccess(MapDialogUserBean data) {
        ChatManager.getInstance().saveFriends(data.datas);
        ListLiveData items = this.this$0.items;
        // re-post the current list so observers refresh
        items.setValue((List) items.getValue());
    }
}
