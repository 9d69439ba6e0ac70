package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;

import app.im.session.ChatManager;
import app.viewmodel.BaseFriendViewModel;

public class MapViewMode$18 extends ResponseHandler<AddFriendResult<AddFriendResult.ShopResult>> {
    public final BaseFriendViewModel this$0;
    public final int val$gender;

    public MapViewMode$18(BaseFriendViewModel baseFriendViewModel, int i) {
        this.this$0 = baseFriendViewModel;
        this.val$gender = i;
    }

    @Override
    public void onSuccess(AddFriendResult<AddFriendResult.ShopResult> data) {
        if (this.val$gender == 3 || this.val$gender == 4) {
            ChatManager.getInstance().loadFriends();
        }
    }
}
