/*
 * Backs the user detail card and the profile editor. Profile lookups feed eventListener,
 * userInfoLiveData or a route to the person page, while friend, group and relation actions update
 * ChatManager and signal through addFriendResult, callback or eventListener. Each request is built
 * from a small map, partly filled by AppUtils helpers, and handled on the main thread.
 * loadGroupInfo chains into createGroup, so one call to it makes two requests in sequence. Every
 * QMUITipDialog passed in is closed by its handler on each outcome.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.GroupBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.base.ViewModelRegistry;
import app.callback.MapUserListener;
import app.callback.RefreshListener;
import app.core.UserSession;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.FriendGroupService;
import app.network.api.SocialFeedApi;
import app.common.util.AppUtils;

import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles user lookups and friend and group actions. callback and eventListener must be set before
 * the calls that use them, since only some handlers check them for null.
 */
public class UserInfoDetailViewModel extends RequestViewModel {
    /**
     * Written only by blockUser, with the profile fetched by user id.
     */
    public MutableLiveData<MapDialogUserBean> userInfoLiveData = new MutableLiveData<>();

    /**
     * Set by createGroup (true or false) and by openUserProfile (always true); the friend requests
     * never touch it.
     */
    public MutableLiveData<Boolean> addFriendResult = new MutableLiveData<>();
    /**
     * addFriend checks it for null; saveUserProfile calls it unchecked.
     */
    public RefreshListener callback;
    /**
     * Set through enqueue(MapUserListener). requestAddFriend checks it for null; fetchUserDetail
     * and updateFriendRelation call it unchecked.
     */
    public MapUserListener eventListener;

    public UserInfoDetailViewModel(Application application) {
        super(application);
    }

    /**
     * Loads targetId's profile, hands it to eventListener and caches data.datas in ChatManager.
     * tipDialog is dismissed on every outcome.
     */
    public void fetchUserDetail(final String targetId, final QMUITipDialog tipDialog) {
        // A one-entry map from "id" to targetId.
        Map<String, String> map = AppUtils.hashMapOf((Object) "id", (Object) targetId);
        SocialFeedApi feedApi = NetworkClient.getInstance().getService(SocialFeedApi.class);
        enqueue(feedApi.selectPersonalDataById(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapDialogUserBean>() {
                    @Override
                    public void onSuccess(MapDialogUserBean data) {
                        // The dialog closes first, then the listener gets the bean, then
                        // ChatManager caches data.datas, so the cache step waits for the listener
                        // to return.
                        tipDialog.dismiss();
                        eventListener.onMapUserSelected(data);
                        ChatManager.getInstance().saveUserInfo(data.datas);

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        tipDialog.dismiss();
                    }
                }));
    }


    /**
     * Fetches targetId's profile by user id and publishes it on userInfoLiveData. tipDialog is
     * dismissed on every outcome.
     */
    public void blockUser(final String targetId, final QMUITipDialog tipDialog) {
        Map<String, String> map = AppUtils.hashMapOf((Object) "id", (Object) targetId);
        SocialFeedApi feedApi = NetworkClient.getInstance().getService(SocialFeedApi.class);
        // Same map as fetchUserDetail, but sent to the lookup by user id.
        enqueue(feedApi.selectPersonalDataByUserId(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapDialogUserBean>() {
                    @Override
                    public void onSuccess(MapDialogUserBean data) {
                        tipDialog.dismiss();
                        // Runs on the main thread, so setValue is allowed here.
                        userInfoLiveData.setValue(data);

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        tipDialog.dismiss();
                    }
                }));
    }

    /**
     * Adds to group userId with the current user as the only member, sent both in lstUserId and as
     * a GroupBean with 0. addFriendResult gets true on success and false on server failure. A
     * network error leaves it unchanged.
     */
    public void createGroup(final String userId) {
        Map<String, Object> map = new HashMap<>();
        // The session user id goes out three times: under userId, in lstUserId and inside the
        // GroupBean.
        String mUserId = UserSession.getUserId();
        map.put("id", userId);
        map.put("userId", mUserId);
        List<String> lstUserId = new ArrayList<>();
        lstUserId.add(mUserId);
        List<GroupBean> list = new ArrayList<>();
        list.add(new GroupBean(mUserId, UserSession.getUsername(), 0));
        // lstUserId and members are passed to putAndGetClient along with the map, and the service
        // comes from what it returns.
        FriendGroupService feedApi = AppUtils.putAndGetClient(map, "lstUserId", lstUserId,
                "members", list).getService(FriendGroupService.class);
        enqueue(feedApi.addGroupMember(map).compose(RxSchedulers.getInstance())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean data) {
                        // true is posted before the group is cached.
                        addFriendResult.setValue(true);
                        // Caches the group under the id passed in, not from the response.
                        ChatManager.getInstance().saveGroupInfo(userId);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        addFriendResult.setValue(false);
                    }
                }));
    }


    /**
     * Sends friendId=data, the session user id and friendType "1" to deleteFriend. On success it
     * removes the private conversation with data, confirms a registered DialogViewModel and
     * refreshes callback; both of those are optional.
     */
    public void addFriend(String data) {
        Map<String, String> map = new HashMap<>();
        final String userId = UserSession.getUserId();
        map.put("friendId", data);
        map.put("userId", userId);
        // friendType "1" is added through putAndGetService, whose result is cast to the service
        // type.
        FriendGroupService feedApi = (FriendGroupService) AppUtils.putAndGetService(map, "friendType", "1",
                FriendGroupService.class);
        enqueue(feedApi.deleteFriend(map).compose(RxSchedulers.getInstance())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        // Removes the private conversation keyed by data, the same id that was
                        // sent as friendId.
                        ChatManager.getInstance().removeConversation(Conversation.ConversationType.PRIVATE,
                                data, 0);
                        // findViewModel may return null when no DialogViewModel is registered,
                        // hence the check.
                        DialogViewModel dialogViewModel = ViewModelRegistry.findViewModel(DialogViewModel.class);
                        if (dialogViewModel != null) {
                            dialogViewModel.confirm();
                        }
                        if (callback != null) {
                            // The callback refresh comes last, after the conversation and dialog
                            // steps.
                            callback.onRefresh();
                        }
                    }

                }));

    }


    /**
     * The first argument is fixed at 1. On success the group is cached and createGroup runs with
     * the same id, so two requests run in sequence. Failure stops the chain.
     */
    public void loadGroupInfo(final String targetId) {
        FriendGroupService feedService = NetworkClient.getInstance()
                .getService(FriendGroupService.class);
        enqueue(feedService
                .getGroupInfo(1, targetId).compose(RxSchedulers.getInstance())
                .subscribe(new ResponseHandler<GroupInfoResult>() {
                    @Override
                    public void onSuccess(GroupInfoResult data) {
                        // data.datas is cached before createGroup sends its request, so
                        // ChatManager knows the group even if that second request fails.
                        ChatManager.getInstance().saveGroupInfo(data.datas);
                        createGroup(targetId);
                    }

                }));
    }


    /**
     * Opens the "/com/person" route with id and gender, or shows a toast when the profile is
     * missing or its gender is 0 or less. addFriendResult gets true in both cases.
     */
    public void openUserProfile(final String targetId) {
        // Same lookup as fetchUserDetail, but with no dialog or listener; the outcome is either a
        // route or a toast.
        Map<String, String> map = AppUtils.hashMapOf((Object) "id", (Object) targetId);
        SocialFeedApi feedApi = NetworkClient.getInstance().getService(SocialFeedApi.class);
        enqueue(feedApi.selectPersonalDataById(map)
                .compose(RxSchedulers.getInstance())
                .subscribe(new ResponseHandler<MapDialogUserBean>() {
                    @Override
                    public void onSuccess(MapDialogUserBean data) {
                        // Caching happens before the gender check, so the profile is stored even
                        // when no page opens.
                        ChatManager.getInstance().saveUserInfo(data.datas);
                        // A null profile or a gender of 0 or less shows the toast; gender 2, for
                        // example, opens the route with sex "2".
                        if (data.datas == null || data.datas.gender <= 0) {
                            showToast("\u7528\u6237\u4e0d\u5b58\u5728");
                        } else {
                            ARouter.getInstance().build("/com/person")
                                    .withString("id", targetId)
                                    .withString("sex", "" + data.datas.gender)
                                    .navigation();
                        }
                        // Posted after either branch, so observers cannot tell navigation from the
                        // toast.
                        addFriendResult.setValue(true);
                    }
                }));
    }

    /**
     * Sends every profile field in one update, with birthdayYin always an empty string. show
     * becomes isFriendVisible and friendShow becomes isCloseFriendVisible. callback must be set.
     */
    public void saveUserProfile(String nickname, String sign, final String name, final String phone,
                                String birthday, String height, String weight, String income, String work,
                                String finance, String goal, String poject, String buy, String car,
                                String show, String friendShow, final String id, final QMUITipDialog
                                        tipDialog) {
        // nickname and personalSignature start the map; the remaining fields are put one by one.
        Map<String, String> map = AppUtils.hashMapOf((Object) "nickname", (Object) nickname,
                (Object) "personalSignature", (Object) sign);
        map.put("name", name);
        map.put("phoneNumber", phone);
        map.put("birthday", birthday);
        map.put("birthdayYin", "");
        map.put("height", height);
        map.put("weight", weight);
        map.put("monthlyIncome", income);
        map.put("workArea", work);
        // Parameter names differ from keys: finance goes as purpose, goal as maritalStatus, poject as
        // thing, buy as housingSituation, car as carPurchase.
        map.put("purpose", finance);
        map.put("maritalStatus", goal);
        map.put("thing", poject);
        map.put("housingSituation", buy);
        map.put("carPurchase", car);
        // friendShow is put here directly; show and id go through putAndGetClient below.
        map.put("isCloseFriendVisible", friendShow);

        // The id from the caller is sent beside isFriendVisible.
        SocialFeedApi feedApi = AppUtils.putAndGetClient(map, "isFriendVisible", show, "id", id)
                .getService(SocialFeedApi.class);
        enqueue(feedApi.updatePersonalData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapDialogUserBean>() {
                    @Override
                    public void onSuccess(MapDialogUserBean data) {
                        // callback.onRefresh runs before the dialog closes.
                        callback.onRefresh();
                        tipDialog.dismiss();

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        tipDialog.dismiss();
                    }
                }));
    }

    /**
     * Sends a friend invite with friendType "1" plus the session's name and id. On success
     * eventListener, if set, gets "-1".
     */
    public void requestAddFriend(String data) {
        // data is the invited user's id under friendId; the session supplies displayName and
        // userId.
        Map<String, String> map = AppUtils.hashMapOf((Object) "friendId", (Object) data,
                (Object) "friendType", (Object) "1");
        map.put("displayName", UserSession.getUsername());
        map.put("userId", UserSession.getUserId());
        FriendGroupService feedService = NetworkClient.getInstance()
                .getService(FriendGroupService.class);
        enqueue(feedService.inviteFriendResult(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<AddFriendResult>() {
                    @Override
                    public void onSuccess(AddFriendResult data) {
                        if (eventListener != null) {
                            // "-1" goes through onMapUserError, the same entry that
                            // updateFriendRelation feeds with a relation status.
                            eventListener.onMapUserError("-1");
                        }
                    }
                }));

    }


    /**
     * data goes as beLikedId, result as focuserId, type as friendTypes and status as relationType.
     * On success status is passed back to eventListener, which must be set.
     */
    public void updateFriendRelation(String data, String result, String type, final String status,
                                     final QMUITipDialog tipDialog) {
        // The caller supplies both ids; nothing comes from UserSession.
        Map<String, String> map = AppUtils.hashMapOf((Object) "beLikedId", (Object) data,
                (Object) "focuserId", (Object) result);
        SocialFeedApi feedApi = AppUtils.putAndGetClient(map, "friendTypes", type,
                "relationType", status).getService(SocialFeedApi.class);
        enqueue(feedApi.operateLikes(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean data) {
                        tipDialog.dismiss();
                        eventListener.onMapUserError(status);

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        tipDialog.dismiss();
                    }
                }));
    }


    /**
     * Replaces any earlier callback.
     */
    public void setCallback(RefreshListener callback) {
        this.callback = callback;
    }

    /**
     * This overload takes a MapUserListener and only stores it. It is the setter for
     * eventListener, separate from the enqueue that the request methods pass their subscriptions
     * to.
     */
    public void enqueue(MapUserListener eventListener) {
        this.eventListener = eventListener;
    }
}
