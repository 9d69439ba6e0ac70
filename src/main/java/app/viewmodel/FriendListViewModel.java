/*
 * Backs a friend list screen. It loads friends, likes, shielded users or group members according
 * to pageType, keeps a sorted display list with a letter index, and turns checked items into
 * friend requests, a private or group chat, or an activity result. Loaders fill friendList, and
 * its contents reach sortAndShow with caching on. That call sorts by letter, rebuilds items and
 * indexLetters, and stores the full set in allFriends. Search text and the menu filter then
 * re-derive items from allFriends without replacing that cache. The editing flag and items drive
 * the button labels and the cancel button, which read pageType and selectMode whenever they
 * recompute, so those fields should be set before the screen starts observing.
 */
package app.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.CreateGroupBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupBean;
import com.welviren.dating.model.LikeResult;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.im.FriendActivity;

import app.base.RequestViewModel;
import app.base.ViewModelRegistry;
import app.base.ui.BaseActivity;
import app.common.util.AppUtils;
import app.common.util.SpHelper;
import app.core.UserSession;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.FriendGroupService;
import app.network.api.SocialFeedApi;

import io.reactivex.functions.Predicate;
import io.reactivex.Observable;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import androidx.lifecycle.MediatorLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class FriendListViewModel extends RequestViewModel implements ItemCounter {
    /**
     * Sorted list the screen shows. sortAndShow clears and refills it, and selectAll mutates its
     * elements in place and then calls refresh.
     */
    public ListLiveData<FriendBean.FriendBeanItem> items = new ListLiveData<>();
    /**
     * Index bar entries built by sortAndShow: the distinct letters in sorted order, optionally
     * framed by the numeric tag strings that filterByMenu reacts to.
     */
    public ListLiveData<String> indexLetters = new ListLiveData<>();
    /**
     * Raw result of the last load. The loaders empty its held list in place and append, and what
     * it carries is passed on to sortAndShow with caching on.
     */
    public ListLiveData<FriendBean.FriendBeanItem> friendList = new ListLiveData<>();
    // 列表数据源缓存
    public List<FriendBean.FriendBeanItem> allFriends = new ArrayList<>();

    /**
     * Edit (multi-select) mode flag. selectAll and the group-member load set it, and each change
     * re-runs the leftText, rightText and showCancel lambdas while they are observed.
     */
    public MutableLiveData<Boolean> editing = new MutableLiveData<>();
    public MediatorLiveData<Boolean> showCancel = new MediatorLiveData<>();

    /**
     * Outcome of the last confirm action. It becomes true once a private chat is opened, a group
     * is created or a friend request succeeds. It becomes false on a failed request, an empty
     * selection or after a selection result is returned.
     */
    public MediatorLiveData<Boolean> requestState = new MediatorLiveData<>();

    public MediatorLiveData<String> leftText = new MediatorLiveData<>();
    public MediatorLiveData<String> rightText = new MediatorLiveData<>();

    /**
     * Chooses the loader in loadByType: 0 to 2 load by friend type, 3 the getLikes list, 4 group
     * members, and 5 the fans page; any other value loads nothing.
     */
    public int pageType;// 页面类型
    /**
     * Values above 1 make confirmSelection return the checked items to the current activity. A
     * value of 1 hides the like and shield entries of the index.
     */
    public int selectMode; // 选择类型
    /**
     * filterByMenu sets it to -1 when a filter is toggled off. Any value other than 1 or 2 lets
     * every item through the search filters.
     */
    public int filterType = 0; // 0=>默认，1点赞/2屏蔽列表

    public MutableLiveData<String> searchText = new MutableLiveData<>();
    public MutableLiveData<String> titleText = new MutableLiveData<>();

    /**
     * Items to pre-check when a multi-select list loads in loadLikeList. They are matched with
     * List.contains, so by FriendBeanItem equality.
     */
    public List<FriendBean.FriendBeanItem> selectedItems;

    public FriendListViewModel(Application application) {
        super(application);

        // Gives editing a value before any source lambda runs, because the rightText lambdas unbox
        // editing.getValue() directly and would throw on null.
        editing.setValue(Boolean.valueOf(false));

        // 左按钮
        leftText.addSource(editing, isEditing -> {
            // While editing, pageType 3 shows the add-friend label and other pages the create-chat
            // label; any selectMode above 1 then overrides both with the confirm label.
            if (isEditing) {
                if (this.pageType == 3) {
                    this.leftText.setValue(getApplication().getString(R.string.map_add_friend));
                } else {
                    this.leftText.setValue(getApplication().getString(R.string.im_create_chat));
                }
                if (selectMode > 1) {
                    leftText.setValue(getApplication().getString(R.string.im_group_ok));
                }
            } else {
                // When not editing, the find-friend label is replaced by the back-to-map label on
                // single-select pages of type 1 or 5. For example, selectMode 0 with pageType 5
                // ends on im_back_map.
                leftText.setValue(getApplication().getString(R.string.im_find_friend));
                if (selectMode < 2 && (this.pageType == 1 || this.pageType == 5)) {
                    this.leftText.setValue(getApplication().getString(R.string.im_back_map));
                }
            }
        });
        // 右按钮
        rightText.addSource(editing, value -> {
            // Reads editing rather than the emitted value. Both rightText sources share one rule:
            // select-more while editing; otherwise back-to-map for an empty list and select-more
            // for a non-empty one.
            if (editing.getValue()) {
                this.rightText.setValue(getApplication().getString(R.string.im_select_more));
            } else {
                if (items.isEmpty()) {
                    this.rightText.setValue(getApplication().getString(R.string.im_back_map));
                } else {
                    this.rightText.setValue(getApplication().getString(R.string.im_select_more));
                }
            }
        });
        // The same rule re-runs when items change, so emptying the list while not editing switches
        // the label to back-to-map.
        rightText.addSource(items, list -> {
            if (editing.getValue()) {
                rightText.setValue(getApplication().getString(R.string.im_select_more));
            } else {
                if (items.isEmpty()) {
                    rightText.setValue(getApplication().getString(R.string.im_back_map));
                } else {
                    rightText.setValue(getApplication().getString(R.string.im_select_more));
                }
            }
        });

        // 是否显示取消按钮
        showCancel.addSource(editing, value -> {
            // Ignores the emitted value. The cancel button shows only below selectMode 2 on pages
            // other than 1 and 5; the items source below applies the identical rule.
            if (this.selectMode < 2) {
                if (this.pageType == 1 || this.pageType == 5) {
                    this.showCancel.setValue(Boolean.valueOf(false));
                } else {
                    this.showCancel.setValue(Boolean.valueOf(true));
                }
            } else {
                this.showCancel.setValue(Boolean.valueOf(false));
            }
        });
        showCancel.addSource(items, list -> {
            if (this.selectMode < 2) {
                if (this.pageType == 1 || this.pageType == 5) {
                    this.showCancel.setValue(Boolean.valueOf(false));
                } else {
                    showCancel.setValue(Boolean.valueOf(true));
                }
            } else {
                showCancel.setValue(Boolean.valueOf(false));
            }
        });

        // 根据输入的字段选择列表数据源
        searchText.observeForever(text -> {
            // A search before any list has been cached returns early and leaves items as they are.
            List<FriendBean.FriendBeanItem> data = this.allFriends;
            if (data == null || data.isEmpty()) {
                return;
            }
            List<FriendBean.FriendBeanItem> dataSet = new ArrayList<>();
            // Runs synchronously because no scheduler is set, so dataSet is complete before
            // sortAndShow. A blank or whitespace-only query keeps every name; otherwise it is a
            // case-sensitive substring test on the trimmed text, so " An " keeps Anna but not
            // anna. The next two filters keep only liked items when filterType is 1 and only
            // shielded items when it is 2, so a search stays inside the active menu filter.
            Observable.fromIterable(this.allFriends).filter((Predicate<FriendBean.FriendBeanItem>) item -> {
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim())) {
                    return item.getName().contains(text.trim());
                } else {
                    return true;
                }
            }).filter((Predicate<FriendBean.FriendBeanItem>) item -> this.filterType != 1 || item.isLike())
                    .filter((Predicate<FriendBean.FriendBeanItem>) item -> this.filterType != 2 || item.isShield())
                    .subscribe((Consumer<FriendBean.FriendBeanItem>) dataSet::add).dispose();
            // Passes cache as false, so a narrowing search never shrinks allFriends.
            sortAndShow(dataSet, false);
        });

        // Lists handed from friendList through dispatchTo are sorted and shown with caching on,
        // which makes them the new allFriends that search and filterByMenu work from.
        items.dispatchTo(friendList, list -> sortAndShow(list, true));
    }

    // 根据页面类型加载数据
    public void loadByType() {
        switch (pageType) {
            case 0:
            case 1:
            case 2:
                loadLikeList();
                break;
            case 3:
                loadShieldList();
                break;
            case 5:
                loadFriendList();
                break;
            case 4:
                // Group members come from a registered GroupInfoModel; without one, only a toast
                // appears. A non-empty member list switches to editing and appends the members
                // selectable under selectMode to friendList, without clearing it first.
                GroupInfoModel groupInfoModel = ViewModelRegistry.findViewModel(GroupInfoModel.class);
                if (groupInfoModel == null) {
                    showToast("数据异常");
                } else {
                    ListLiveData<FriendBean.FriendBeanItem> listLiveData = groupInfoModel.memberList;
                    if (listLiveData != null && !listLiveData.isEmpty()) {
                        this.editing.setValue(Boolean.valueOf(true));
                        friendList.appendList(groupInfoModel.getSelectableMembers(selectMode));
                    }
                }
                break;
        }
    }

    // pageType为3时加载列表
    public void loadShieldList() {
        Map<String, String> params = new HashMap<>();
        params.put("focuserId", SpHelper.getInstance().getStringOrNull(getApplication(), "id"));
        enqueue(NetworkClient.getInstance().getService(FriendGroupService.class)
                .getLikes(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<LikeResult>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onSuccess(LikeResult likeResult) {
                        // Clears the held list in place before appending, so a reload replaces the
                        // previous result instead of adding to it. The same list is then saved
                        // through ChatManager.
                        friendList.getValue().clear();
                        friendList.appendList(likeResult.getList());
                        // 缓存用户
                        ChatManager.getInstance().saveFriends(likeResult.getList());
                    }
                }));
    }

    // 按friendTypes加载列表
    public void loadLikeList() {
        Map<String, String> params = new HashMap<>();
        params.put("focuserId", SpHelper.getInstance().getStringOrNull(getApplication(), "id"));
        // friendTypes is pageType plus one, so pages 0, 1 and 2 request types "1", "2" and "3".
        params.put("friendTypes", (this.pageType + 1) + "");
        enqueue(NetworkClient.getInstance().getService(FriendGroupService.class)
                .getFriends(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<LikeResult>() {
                    @Override
                    public void onSuccess(LikeResult likeResult) {
                        // 多选模式下显示勾选框，并勾选已选中的
                        if (selectMode >= 2) {
                            // In multi-select mode, every returned item gets a check box, and
                            // items equal to an entry of selectedItems start checked. This is done
                            // before appendList, so the first display already carries these flags.
                            if (likeResult.datas != null && likeResult.datas.size() > 0) {
                                Observable.fromIterable(likeResult.getList()).subscribe(item -> {
                                    item.showSelect = true;
                                    if (selectedItems != null && selectedItems.size() > 0) {
                                        if (selectedItems.contains(item)) {
                                            item.select = true;
                                        }
                                    }
                                }).dispose();
                            }
                        }
                        friendList.getValue().clear();
                        friendList.appendList(likeResult.getList());
                        // 缓存用户
                        ChatManager.getInstance().saveFriends(likeResult.getList());
                    }
                }));
    }

    // 加载好友列表
    public void loadFriendList() {
        Map<String, String> params = new HashMap<>();
        params.put("focuserId", SpHelper.getInstance().getStringOrNull(getApplication(), "id"));
        enqueue(NetworkClient.getInstance().getService(FriendGroupService.class)
                .getFansPage(1, Integer.MAX_VALUE, params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<FriendBean>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onSuccess(FriendBean friendBean) {
                        // Passes every returned item to SwipeDisabler.INSTANCE synchronously
                        // before friendList is cleared and refilled.
                        Observable.fromIterable(friendBean.datas).subscribe(SwipeDisabler.INSTANCE).dispose();
                        friendList.getValue().clear();
                        friendList.appendList(friendBean.datas);
                        // 缓存用户
                        ChatManager.getInstance().saveFriends(friendBean.datas);
                    }
                }));
    }

    // 选择列表勾选之后调用
    public void confirmSelection() {
        // Walks items, not allFriends, so only checked entries in the current searched or filtered
        // view count. ids, groups and the local selectedItems stay index-aligned. The local list
        // shadows the field of the same name, which this method leaves untouched.
        List<String> ids = new ArrayList<>();
        List<GroupBean> groups = new ArrayList<>();
        ArrayList<FriendBean.FriendBeanItem> selectedItems = new ArrayList<>();
        Observable.fromIterable(items.getValue()).subscribe(item -> {
            if (item.select) {
                ids.add(item.id);
                groups.add(new GroupBean(item.id, item.getName()));
                selectedItems.add(item);
            }
        }).dispose();

        // Multi-select screens hand the checked items back as a parcelable list under "data" with
        // RESULT_OK and finish the current activity. requestState ends false in both branches,
        // including when no activity is registered.
        if (selectMode > 1) {
            if (selectMode <= 1) {
                selectAll(false, false);
            }
            Activity activity = ViewModelRegistry.currentBaseActivity();
            if (activity == null) {
                requestState.setValue(false);
            } else {
                Intent intent = new Intent();
                intent.putParcelableArrayListExtra("data", selectedItems);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                requestState.setValue(false);
            }
            return;
        }

        // In single-select mode with nothing checked, processing stops here with a toast whose
        // text depends on whether pageType is 0.
        if (ids.isEmpty()) {
            requestState.setValue(false);
            showToast(pageType == 0 ? "请勾选好友" : "请勾选要加的好友");
            return;
        }

        // Clears every check box and leaves edit mode before any request goes out; selectMode is
        // always below 2 at this point.
        if (selectMode <= 1) {
            selectAll(false, false);
        }

        // Only pageTypes 3 and 0 act further. On other pages the selection is cleared, nothing is
        // sent, and requestState is left unchanged.
        if (pageType == 3) {
            // 添加好友
            groupByGender(selectedItems);
        } else if (pageType == 0) {
            // One checked friend opens a private chat on the top activity, using the first
            // GroupBean's id and groupId. requestState turns true at once, with no server call.
            if (ids.size() == 1) {
                // 单聊
                RongIM.getInstance().startPrivateChat(CommonUtils.getTopActivity(), groups.get(0).id, groups.get(0).groupId);
                requestState.setValue(true);
            } else {
                // 群聊
                String myId = SpHelper.getInstance().getStringOrNull(getApplication(), "id");
                String myName = SpHelper.getInstance().getStringOrNull(getApplication(), "username");
                // With two or more checked friends, a group is created and the current user is
                // added to both lists. For example, friends A and B give lstUserId [A, B, self].
                ids.add(myId);
                groups.add(new GroupBean(myId, myName));
                Map<String, Object> params = new HashMap<>();
                String owner = SpHelper.getInstance().getStringOrNull(getApplication(), "id");
                params.put("lstUserId", ids);
                params.put("groupOwner", owner);
                params.put("userId", owner);
                // The own id is sent as both groupOwner and userId. putAndGetClient also receives
                // the group name "群聊" and the members list, and GroupChatCreatedHandler opens the
                // created group.
                enqueue(AppUtils.putAndGetClient(params, "groupName", "群聊", "members", groups).getService(FriendGroupService.class)
                        .createGroup(params)
                        .compose(RxSchedulers.ioToMainTransformer())
                        .subscribe(new GroupChatCreatedHandler(this, "群聊")));
            }
        }
    }

    /**
     * Implements ItemCounter by delegating to ConfigHelper.countOf with this view model.
     */
    @Override
    public int count() {
        return ConfigHelper.countOf(this);
    }

    // 获取索引位置
    public int findLetterPosition(String letter) {
        // Linear scan of items that returns the first index whose letter equals the given one, or
        // -1. Because items is sorted by letter, this is the start of that letter's block.
        for (int i = 0; i < items.size(); i++) {
            FriendBean.FriendBeanItem friendBeanItem = items.get(i);
            if (friendBeanItem.getLetter().equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    // 按性别分组后加好友
    public void groupByGender(List<FriendBean.FriendBeanItem> list) {
        // Splits the items into three id lists and sends at most one addFriend request per list.
        // Null items and genders outside 1 to 4 are skipped.
        if (list == null || list.isEmpty()) {
            return;
        }
        List<String> man = new ArrayList<>();
        List<String> woman = new ArrayList<>();
        List<String> trans = new ArrayList<>();
        for (FriendBean.FriendBeanItem item : list) {
            if (item == null) {
                continue;
            }
            // Genders 1 and 2 map to friend type 1, gender 3 to type 2, and gender 4 to type 3.
            // For example, genders 1, 3 and 2 for ids a, b and c send addFriend(1, "a,c") and
            // addFriend(2, "b").
            switch (item.gender) {
                case 1:
                case 2:
                    man.add(item.id);
                    break;
                case 3:
                    woman.add(item.id);
                    break;
                case 4:
                    trans.add(item.id);
                    break;
            }
        }
        updateIdList(1, man);
        updateIdList(2, woman);
        updateIdList(3, trans);
    }

    // 筛选
    public void filterByMenu(String tag) {
        // Ignores empty or non-numeric tags. Only the two numeric tags below change the filter;
        // any other numeric tag does nothing.
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        if (!TextUtils.isDigitsOnly(tag)) {
            return;
        }
        if (tag.equals("2131558463")) {// 点赞列表
            // Pressing the tag of the active filter turns it off: filterType becomes -1, and the
            // whole cached list is shown again, sorted in place. Otherwise only liked items are
            // kept and filterType becomes 1.
            if (this.filterType == 1) {
                filterType = -1;
                sortAndShow(this.allFriends, false);
            } else {
                List<FriendBean.FriendBeanItem> dataSet = new ArrayList<>();
                Observable.fromIterable(this.allFriends).subscribe(item -> {
                    if (item.isLike()) {
                        dataSet.add(item);
                    }
                }).dispose();
                filterType = 1;
                sortAndShow(dataSet, false);
            }
        } else if (tag.equals("2131558462")) {// 屏蔽列表
            // Same toggle for shielded items, selected with isShield and recorded as filterType 2.
            if (this.filterType == 2) {
                filterType = -1;
                sortAndShow(this.allFriends, false);
            } else {
                List<FriendBean.FriendBeanItem> dataSet = new ArrayList<>();
                Observable.fromIterable(this.allFriends).subscribe(item -> {
                    if (item.isShield()) {
                        dataSet.add(item);
                    }
                }).dispose();
                filterType = 2;
                sortAndShow(dataSet, false);
            }
        } else {
            tag.equals("2131558464");
        }
    }

    // 排序，更新列表及索引数据源
    public final void sortAndShow(List<FriendBean.FriendBeanItem> data, boolean cache) {
        // Sorts data in place by index letter, with "#" after every other letter. Equal letters
        // compare as 0, so the stable sort keeps their load order; for example, letters #, B, A
        // become A, B, #.
        Collections.sort(data, (friendBeanItem, t1) -> {
            if (friendBeanItem.getLetter().equals(t1.getLetter())) {
                return 0;
            }
            if (t1.getLetter().equals("#")) {
                return -1;
            }
            if (friendBeanItem.getLetter().equals("#")) {
                return 1;
            }
            return friendBeanItem.getLetter().compareTo(t1.getLetter());
        });
        // Collects the distinct letters in sorted order and notes whether any item is liked
        // (isLike) or has shieldType 1.
        Set<String> indexSet = new LinkedHashSet<>();
        boolean hasLike = false;
        boolean hasShield = false;
        for (int i = 0; i < data.size(); i++) {
            indexSet.add(data.get(i).getLetter());
            if (data.get(i).isLike()) {
                hasLike = true;
            }
            if (data.get(i).shieldType == 1) {
                hasShield = true;
            }
        }
        if (this.selectMode == 1) {
            hasLike = false;
            hasShield = false;
        }
        // 缓存数据源，搜索时需要用到
        if (cache) {
            // allFriends is cleared before the copy, so data must not be allFriends itself here;
            // every call in this class that passes allFriends uses cache false.
            allFriends.clear();
            allFriends.addAll(data);
        }
        items.clear();
        items.appendList(data);
        List<String> indexList = new ArrayList<>(indexSet);
        // The "2131558463" tag goes first when a liked item exists, "2131558462" goes last when a
        // shielded one exists, and "2131558464" is put in front of any non-empty index. For
        // example, letters A and B with one liked item give 2131558464, 2131558463, A, B.
        if (hasLike) {
            indexList.add(0, "2131558463");
        }
        if (hasShield) {
            indexList.add("2131558462");
        }
        if (indexList.size() > 0) {
            indexList.add(0, "2131558464");
        }
        indexLetters.clear();
        indexLetters.appendList(indexList);
    }

    // 设置屏蔽状态
    public void setShielded(boolean shielded, int friendType, String friendId) {
        // Sends shieldType "1" or "0", with friendType passed alongside to putAndGetService. Only
        // after the server accepts does the private conversation with friendId switch to
        // do-not-disturb or back to notify. No list is reloaded.
        Map<String, String> params = new HashMap<>();
        String userId = SpHelper.getInstance().getStringOrNull(getApplication(), "id");
        params.put("friendId", friendId);
        params.put("userId", userId);
        // 屏蔽类型：1已屏蔽，0未屏蔽
        params.put("shieldType", shielded ? "1" : "0");
        enqueue(((FriendGroupService) AppUtils.putAndGetService(params, "friendType", friendType + "", FriendGroupService.class)).updateFriendShieldType(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onSuccess(SuccessBean baseData) {
                        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, friendId,
                                shielded ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY, null);
                    }
                }));
    }

    // 删除好友
    public void removeFriend(String userId, int friendType) {
        Map<String, String> params = new HashMap<>();
        String myId = SpHelper.getInstance().getStringOrNull(getApplication(), "id");
        params.put("friendId", userId);
        params.put("userId", myId);
        params.put("friendType", friendType + "");
        enqueue(NetworkClient.getInstance().getService(FriendGroupService.class).deleteFriend(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean baseData) {
                        // 默认删除群聊
                        Conversation.ConversationType type = Conversation.ConversationType.GROUP;
                        // friendType 1 removes the private conversation with userId; any other
                        // type removes a group conversation under the same id. Nothing is removed
                        // locally when the request fails.
                        if (friendType == 1) {
                            type = Conversation.ConversationType.PRIVATE;
                        }
                        ChatManager.getInstance().removeConversation(type, userId, friendType);
                    }
                }));
    }

    // 设置关系类型
    public void setRelation(String userId, int type, boolean isLike) {
        // relationType is "2" for a like and "3" otherwise, sent with friendTypes set to type.
        // Success needs no local update.
        Map<String, String> params = AppUtils.hashMapOf("beLikedId", userId);
        params.put("focuserId", SpHelper.getInstance().getStringOrNull(getApplication(), "id"));
        params.put("friendTypes", type + "");
        enqueue(((SocialFeedApi) AppUtils.putAndGetService(params, "relationType", isLike ? "2" : "3", SocialFeedApi.class)).operateLikes(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean baseData) {
                    }
                }));
    }

    // 重命名
    public void renameFriend(String newName, int friendType, String friendId, String recordId) {
        Map<String, String> params = new HashMap<>();
        String userId = SpHelper.getInstance().getStringOrNull(getApplication(), "id");
        params.put("friendId", friendId);
        params.put("id", recordId);
        params.put("userId", userId);
        params.put("displayName", newName);
        params.put("friendType", friendType + "");
        enqueue(NetworkClient.getInstance().getService(FriendGroupService.class).updateFriendDisplayName(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onSuccess(SuccessBean baseData) {
                        // Updates the cached user info with the new display name, then reloads the
                        // current page's list so it shows the new name too.
                        ChatManager.getInstance().refreshUserInfo(friendId, newName);
                        loadByType();
                    }
                }));
    }

    // 设置好友等级
    public void setFriendLevel(boolean isSuper, int friendType, String friendId) {
        Map<String, String> params = new HashMap<>();
        String userId = SpHelper.getInstance().getStringOrNull(getApplication(), "id");
        params.put("friendId", friendId);
        params.put("userId", userId);
        params.put("friendType", friendType + "");
        // friendLevel is "2" when isSuper is set and "1" otherwise; success changes nothing
        // locally.
        enqueue(((FriendGroupService) AppUtils.putAndGetService(params, "friendLevel", isSuper ? "2" : "1", FriendGroupService.class)).updateFriendLevel(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                    }

                    @Override
                    public void onSuccess(SuccessBean baseData) {

                    }
                }));
    }

    // 配置多个id，加好友
    public void updateIdList(int type, List<String> idList) {
        // Joins the ids with commas into one addFriend call. The first id is removed from the
        // caller's list and used as is, and later empty ids are skipped. For example, ["a", "",
        // "b"] becomes "a,b" and leaves the list as ["", "b"].
        if (idList == null || idList.isEmpty()) {
            return;
        }
        String origin = idList.remove(0);
        StringBuffer sb = new StringBuffer(origin);
        if (idList.size() > 0) {
            for (String item : idList) {
                if (!TextUtils.isEmpty(item)) {
                    sb.append(",").append(item);
                }
            }
        }
        addFriend(type, sb.toString());
    }

    // 正常加好友流程
    public void addFriend(int type, String ids) {
        // friendId may hold several comma-separated ids. Types 2 and 3 also carry a members list
        // holding only the current user, and displayName is the current username.
        Map<String, Object> params = AppUtils.hashMapOf("friendId", ids);
        params.put("displayName", UserSession.getUsername());
        params.put("friendType", type + "");
        if (type == 2 || type == 3) {
            List<GroupBean> members = new ArrayList<>();
            members.add(new GroupBean(UserSession.getUserId(), UserSession.getUsername()));
            params.put("members", members);
        }
        params.put("userId", UserSession.getUserId());
        enqueue(NetworkClient.getInstance().getService(FriendGroupService.class).inviteFriendResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<AddFriendResult>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        requestState.setValue(false);
                    }

                    @Override
                    public void onSuccess(AddFriendResult addFriendResult) {
                        // On success, a current FriendActivity refreshes show mode type minus one,
                        // type 2 also reloads ChatManager's friends, and requestState becomes
                        // true. groupByGender can issue up to three of these requests, so
                        // requestState may be set once per request.
                        app.ui.AppActivity collectedActivity = ViewModelRegistry.currentActivity();
                        if (collectedActivity != null && collectedActivity instanceof FriendActivity) {
                            ((FriendActivity) collectedActivity).refreshByShowMode(type - 1);
                        }
                        if (type == 2) {
                            ChatManager.getInstance().loadFriends();
                        }
                        requestState.setValue(true);
                    }
                }));
    }

    // 设置全部条目的勾选状态
    public void selectAll(boolean showSelect, boolean select) {
        // Sets editing first so the labels follow, then updates every item's check flags in place,
        // synchronously. refresh then notifies observers, since only the elements changed.
        editing.setValue(Boolean.valueOf(showSelect));
        Observable.fromIterable(items.getValue()).subscribe(new SelectStateUpdater(showSelect, select)).dispose();
        items.refresh();
    }

    /** Whether the list is in edit (multi-select) mode: the same value as editing. */
    public MutableLiveData<Boolean> editMode = editing;

    // 根据页面类型加载数据
    public void loadData() {
        // Same as loadByType, so pageType should be set before calling.
        loadByType();
    }

    /** Enters or leaves edit mode, with every item checked or not. */
    public void setEditMode(boolean showSelect, boolean select) {
        selectAll(showSelect, select);
    }

    /** The edit mode's confirm button: acts on the checked items. */
    public void finishEdit() {
        confirmSelection();
    }

    /** Colour of the line under the list's buttons. */
    public int getBackgroundColor() {
        return ChatManager.getInstance().getUserColor();
    }

    /**
     * Handles the group-creation response for confirmSelection. On success it opens the group chat
     * with data.msg as the target id and groupName as the title and sets requestState true; on
     * failure it sets requestState false.
     */
    public static class GroupChatCreatedHandler extends ResponseHandler<CreateGroupBean> {
        public final FriendListViewModel viewModel;

        public GroupChatCreatedHandler(FriendListViewModel friendListViewModel, String str) {
            viewModel=friendListViewModel;
            groupName = str;
        }

        public final String groupName;


        @Override
        public void onSuccess(CreateGroupBean data) {
            RongIM.getInstance().startGroupChat(CommonUtils.getTopActivity(),data.msg,groupName);
            this.viewModel.requestState.setValue(Boolean.valueOf(true));
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            this.viewModel.requestState.setValue(Boolean.valueOf(false));
        }
    }
}
