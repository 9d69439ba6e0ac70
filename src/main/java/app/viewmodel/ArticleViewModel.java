/*
 * Keeps the list of picked friends, lets the user replace it through the friend picker, and turns
 * the picks into a group chat named after the shop. initData must run after shopItem is set and
 * before the other methods, because both read friends.getValue() and submitSelection reads
 * shopItem. The page learns the outcome through resultLiveData.
 */
package app.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.common.util.CommonUtils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.CreateGroupBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.UserBaseInfoResult;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.im.FriendActivity;

import app.base.RequestViewModel;
import app.binding.BaseApplication;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * View model of the shop card on the map: the friends picked for a party there, and the group
 * chat that starts it.
 */
public class ArticleViewModel extends RequestViewModel {
    /** The shop the card shows; set before initData. */
    public ShopBean.ShopBeanItem shopItem;
    /** Name and avatar shown in the card's header (the shop's). */
    public UserBaseInfoResult.UserBaseInfo userInfo;
    /** The picked friends, ending with an "add" item (gender -1) that opens the friend picker. */
    public ListLiveData<FriendBean.FriendBeanItem> friends = new ListLiveData<>();
    /** The same list as friends, read by position next to the list's rows. */
    public ListLiveData<FriendBean.FriendBeanItem> selectedFriends = friends;
    /** true once the party group was created, false when that failed. */
    public MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();

    public ArticleViewModel(android.app.Application application) {
        super(application);
    }

    /**
     * Shows the shop in the header and starts the list with the current user.
     */
    public void initData() {
        userInfo = shopItem;
        List<FriendBean.FriendBeanItem> list = new ArrayList<>();
        // The list starts as [current user, add item]. Every item, the current user included, is
        // later passed to the picker only if its gender is above 0.
        list.add(FriendViewModel.currentUserAsFriend());
        list.add(addItem());
        friends.setValue(list);
    }

    public FriendBean.FriendBeanItem addItem() {
        FriendBean.FriendBeanItem item = new FriendBean.FriendBeanItem();
        // -1 marks the add item, so refreshSelection's gender filter keeps it out of the picks,
        // along with any item whose gender is 0.
        item.gender = -1;
        return item;
    }

    /**
     * Opens the friend picker with the current picks; its answer replaces them.
     */
    public void refreshSelection() {
        ArrayList<FriendBean.FriendBeanItem> picked = new ArrayList<>();
        // friends.getValue() is null before initData, and iterating it would throw.
        for (FriendBean.FriendBeanItem item : friends.getValue()) {
            if (item.gender > 0) {
                picked.add(item);
            }
        }
        // The Intent is built with the application context, while the picker itself starts from
        // the top activity.
        Context context = BaseApplication.instance;
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("type", 0).putExtra("showMode", 5);
        intent.putParcelableArrayListExtra("data", picked);
        CommonUtils.startForResult(CommonUtils.getTopActivity(), intent).callback = (resultCode, data) -> {
            // Only RESULT_OK with a non-null list replaces the picks. A cancel or a missing extra
            // leaves the current list untouched.
            if (resultCode == Activity.RESULT_OK && data != null) {
                ArrayList<FriendBean.FriendBeanItem> result = data.getParcelableArrayListExtra("data");
                if (result != null) {
                    List<FriendBean.FriendBeanItem> list = new ArrayList<>(result);
                    // An empty answer falls back to the current user alone, so [] becomes [current
                    // user, add item] and never just the add item.
                    if (list.isEmpty()) {
                        list.add(FriendViewModel.currentUserAsFriend());
                    }
                    list.add(addItem());
                    friends.setValue(list);
                }
            }
        };
    }

    /**
     * Creates a group chat of the picked friends for a party at the shop, and opens it.
     */
    public void submitSelection() {
        // title names the request and also the chat screen opened on success.
        String title = shopItem.getName();
        // A false return from createGroup is reported through resultLiveData the same way as a
        // failed request.
        if (!FriendViewModel.createGroup(this, friends.getValue(), title, new ResponseHandler<CreateGroupBean>() {
                    @Override
                    public void onSuccess(CreateGroupBean data) {
                        resultLiveData.setValue(true);
                        // data.msg is passed as the group id to open. resultLiveData is set first,
                        // so the page sees success before the chat screen starts.
                        RongIM.getInstance().startGroupChat(CommonUtils.getTopActivity(), data.msg, title);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The base handler's failure handling runs before the result is reported.
                        super.onFailure(msg);
                        resultLiveData.setValue(false);
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        resultLiveData.setValue(false);
                    }
                })) {
            resultLiveData.setValue(false);
        }
    }
}
