/*
 * Drives the shop and society pages. Each method fills a raw parameter map, sends one request
 * subscribed on io and observed on the main thread, and forwards the reply to listener. The detail
 * and relation calls also close a QMUITipDialog, and the friend calls keep ChatManager's friend
 * data in step. updateFriendSilently is the only call with no visible outcome.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.ActiveDetailBean;
import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.GroupBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.UserInfoBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.model.UserMainPagerBeanActivity;

import app.base.RequestViewModel;
import app.callback.ShopListener;
import app.core.UserSession;
import app.im.session.ChatManager;
import app.network.NetworkClient;
import app.network.api.FriendGroupService;
import app.network.api.PersonalMediaApi;
import app.network.api.SocialFeedApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * All results reach the screen through listener, so setListener must be called before any request
 * here completes. The dialogs passed in are closed by the handlers below.
 */
public class ShopSocietyViewModel extends RequestViewModel {

    /**
     * userList starts as an empty list and activeUsers with no value; no method here writes either
     * one.
     */
    public MutableLiveData<List<UserInfoBean>> userList = new MutableLiveData<>(new ArrayList<>());
    public MutableLiveData<List<UserMainPagerBeanActivity.ActiveUserBean>> activeUsers = new MutableLiveData<>();
    /**
     * Every success handler calls it without a null check, so a reply that arrives while it is
     * null throws on the main thread.
     */
    public ShopListener listener;

    public ShopSocietyViewModel(Application application) {
        super(application);
    }

    //加载店铺数据
    public void loadFriendShop(String id, String friendTypes) {
        // id and friendTypes are sent as given, with no check for null or empty values.
        Map params = new HashMap<>();
        params.put("id", id);
        params.put("friendTypes", friendTypes);
        // Failures get only the default ResponseHandler handling; the listener hears about success
        // alone.
        enqueue(NetworkClient.getInstance()
                .getService(PersonalMediaApi.class)
                .queryCommunityById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<ShopBean>() {
                    @Override
                    public void onSuccess(ShopBean shopBean) {
                        // The listener is told first, then shopBean.datas is handed to ChatManager
                        // as the friend list.
                        listener.onShopItemClick(shopBean);
                        // Runs after the listener, so an exception thrown by the listener leaves
                        // the friend list unsaved.
                        ChatManager.getInstance().saveFriends(shopBean.datas);
                    }
                }));
    }
    //加载活动详情
    public void loadActiveDetail(String userId, QMUITipDialog dialog) {
        // The dialog is dismissed on failure, network error and success alike, so it does not stay
        // open after any reply.
        Map params = new HashMap<>();
        // The parameter is named userId but travels under the "id" key.
        params.put("id", userId);
        enqueue(NetworkClient.getInstance()
                .getService(PersonalMediaApi.class)
                .queryShopActivity(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<ActiveDetailBean>() {
                    @Override
                    public void onFailure(String msg) {
                        // super keeps ResponseHandler's own failure handling before the dialog
                        // closes.
                        super.onFailure(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        super.onNetworkError(t);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ActiveDetailBean activeDetailBean) {
                        // Dismissing first closes the dialog even if the listener throws.
                        dialog.dismiss();
                        listener.onActiveDetailLoaded(activeDetailBean);
                    }
                }));
    }
    //显示用户个人主页
    public void loadUserMainPager(String userId, QMUITipDialog dialog) {
        // Same pattern as loadActiveDetail: every outcome closes the dialog, and only success
        // reaches the listener.
        Map params = new HashMap<>();
        // Same "id" key for the user as in loadActiveDetail.
        params.put("id", userId);
        enqueue(NetworkClient.getInstance()
                .getService(PersonalMediaApi.class)
                .queryShopHomepage(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserMainPagerBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        super.onNetworkError(t);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(UserMainPagerBean userMainPagerBean) {
                        // The dialog closes before the listener runs, as in loadActiveDetail.
                        dialog.dismiss();
                        listener.onUserMainPageShown(userMainPagerBean);
                    }
                }));
    }

    //用户关系修改
    public void changeRelation(String beLikedId,
                               String focuser,
                               String friendType,
                               String tag, QMUITipDialog dialog) {
        // tag goes out as relationType and is handed back to the listener unchanged on success.
        Map params = new HashMap<>();
        // Both ids come from the caller; unlike addFriend, nothing here is taken from UserSession.
        params.put("beLikedId", beLikedId);
        params.put("focuserId", focuser);
        params.put("friendTypes", friendType);
        params.put("relationType", tag);
        enqueue(NetworkClient.getInstance()
                .getService(SocialFeedApi.class)
                .operateLikes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable t) {
                        super.onNetworkError(t);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SuccessBean success) {
                        dialog.dismiss();
                        // Success goes to onShopError with the same tag that was sent as
                        // relationType, so the screen can tell which change was applied.
                        listener.onShopError(tag);
                    }
                }));
    }

    //更新朋友关系
    public void updateFriendSilently(String beLikedId, String focuser, String friendType) {
        // relationType is fixed at "4" here. The reply is ignored and no dialog or listener is
        // involved, so failures surface only through the default handling.
        Map params = new HashMap<>();
        params.put("beLikedId", beLikedId);
        params.put("focuserId", focuser);
        params.put("friendTypes", friendType);
        params.put("relationType", "4");
        // Sent to PersonalMediaApi.addVisitor, not to the operateLikes endpoint that
        // changeRelation uses, though the keys are the same.
        enqueue(NetworkClient.getInstance()
                .getService(PersonalMediaApi.class)
                .addVisitor(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean success) {
                    }
                }));
    }

    /**
     * Replaces any earlier listener; pending requests report to whichever listener is set when
     * they complete.
     */
    public void setListener(ShopListener listener) {
        this.listener = listener;
    }

    //添加到我的好友(过程中加群)
    public void addFriend(String userId, int gender, String targetId, QMUITipDialog dialog) {
        // The raw Map lets the members list sit beside the string values.
        Map params = new HashMap<>();
        // friendId is the target user; the session user goes under userId below.
        params.put("friendId", userId);
        // gender maps to friendType: 1 or 2 give "1", 3 gives "2", 4 gives "3". Any other value
        // sends no friendType and no members.
        switch (gender) {
            // Cases 1 and 2 share friendType "1" and add no members.
            case 1:
            case 2:
                params.put("friendType", "1");
                break;
            case 3:
            case 4:
                params.put("friendType", "" + (gender - 1));
                // For 3 and 4 the members list holds only the current user.
                List<GroupBean> members = new ArrayList<>();
                // The GroupBean is built from the session's id and name, the same values sent as
                // userId and displayName.
                members.add(new GroupBean(UserSession.getUserId(), UserSession.getUsername()));
                params.put("members", members);
                break;
            default:
                break;
        }
        // Sent for every gender, including values the switch ignores.
        params.put("displayName", UserSession.getUsername());
        params.put("userId", UserSession.getUserId());
        // DialogHandler is given the dialog, but the onSuccess below does not call super and
        // closes the dialog itself.
        enqueue(NetworkClient.getInstance()
                .getService(FriendGroupService.class)
                .inviteFriendResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogHandler<AddFriendResult>(dialog) {
                    @Override
                    public void onSuccess(AddFriendResult result) {
                        // The listener hears about success before the dialog closes or the friends
                        // reload.
                        listener.onShopEmpty();
                        dialog.dismiss();
                        // Only the 3 and 4 cases, which sent members, reload the friends in
                        // ChatManager.
                        if (gender == 3 || gender == 4) {
                            // loadFriends runs only after a successful reply; failures leave
                            // ChatManager untouched.
                            ChatManager.getInstance().loadFriends();
                        }
                    }
                }));
    }

}
