package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.model.UserBaseInfoResult;

import app.core.UserSession;
import app.im.session.ChatManager;
import app.viewmodel.ChatViewModel;

import java.util.Iterator;

public class ChatModel$7 extends ResponseHandler<GroupInfoResult> {
    public final ChatViewModel this$0;

    public ChatModel$7(ChatViewModel chatViewModel) {
        this.this$0 = chatViewModel;
    }

    @Override
    public void onSuccess(GroupInfoResult data) {
        ChatManager.getInstance().saveGroupInfo(data.datas);
        if (!(data.datas == null || data.datas.lstGroupShip == null)) {
            // true while the current user is not found among the group members
            boolean busy = true;
            String myId = UserSession.getUserId();
            Iterator it = data.datas.lstGroupShip.iterator();
            while (it.hasNext()) {
                UserBaseInfoResult.UserBaseInfo item = (FriendBean.FriendBeanItem) it.next();
                if (item != null && myId.equals(item.id)) {
                    busy = false;
                    break;
                }
            }
            this.this$0.busyState.setValue(Boolean.valueOf(busy));
        }
    }
}
