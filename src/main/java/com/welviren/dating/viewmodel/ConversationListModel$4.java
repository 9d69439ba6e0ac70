package com.welviren.dating.viewmodel;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.client.core.cache.UserCache;
import app.client.core.viewmodel.ConversationListModel;

import java.util.List;

/**
 * On a successful user lookup, caches the returned users.
 */
public class ConversationListModel$4 extends ResponseHandler<MapDialogUserBean> {
    public final ConversationListModel this$0;

    public ConversationListModel$4(ConversationListModel viewModel) {
        this$0 = viewModel;
    }

    @Override
    public void onSuccess(MapDialogUserBean data) {
        // The cache is filled first so that observers notified by the re-post below read the new
        // users.
        UserCache.getInstance().saveDatas(data.datas);
        // Re-post the current list so observers refresh with the cached users.
        ListLiveData listData = this$0.listData;
        listData.setValue((List) listData.getValue());
    }
}
