package com.welviren.dating.viewmodel;

import app.common.util.CommonUtils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.CreateGroupBean;

import app.viewmodel.FriendListViewModel;

import io.rong.imkit.RongIM;

public class FriendModel$10 extends ResponseHandler<CreateGroupBean> {
    public final FriendListViewModel this$0;

    public FriendModel$10(FriendListViewModel friendListViewModel, String str) {
        this$0=friendListViewModel;
        val$groupName = str;
    }

    public final String val$groupName;


    @Override
    public void onSuccess(CreateGroupBean data) {
        RongIM.getInstance().startGroupChat(CommonUtils.getTopActivity(),data.msg,val$groupName);
        this.this$0.requestState.setValue(Boolean.valueOf(true));
    }

    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        this.this$0.requestState.setValue(Boolean.valueOf(false));
    }
}
