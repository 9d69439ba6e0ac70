/*
 * Loads pages of nearby users around the current AMap location and backs the actions taken on
 * them: sending a flower, sending a friend or group request, and following. The screen must post a
 * successful fix into location before calling loadNearby, which otherwise only shows a toast. Each
 * page is appended to nearbyMembers, which the cards bind, and to nearbyMemberCache. friendType
 * picks the kind of list and goes into each request except the flower.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.amap.api.location.AMapLocation;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.GroupBean;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.model.MapNPBean.MapNPBeanItem;
import com.welviren.dating.model.MapNPBean.MapNPBeanItemItem;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.im.FriendActivity;

import app.base.ViewModelRegistry;
import app.base.ui.BaseActivity;
import app.network.NetworkClient;
import app.network.api.FriendGroupService;
import app.network.api.SocialFeedApi;
import app.common.util.SpHelper;
import app.core.UserSession;
import app.ui.ListViewModel;
import app.im.session.ChatManager;
import app.im.session.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NearbyFriendModel extends ListViewModel {
    public ListLiveData<MapNPBeanItemItem> nearbyMembers = new ListLiveData<>();
    /**
     * Receives every page that nearbyMembers receives, through its own copy of the page list.
     */
    public ListLiveData<MapNPBeanItemItem> nearbyMemberCache = new ListLiveData<>();
    /**
     * Sent as "type" and "part" when loading, as "friendTypes" when following and as "friendType"
     * when adding. Values 2 and 3 add a members entry in addFriend, and friendType - 1 selects
     * FriendActivity's show mode.
     */
    public int friendType;
    /**
     * Set by the screen from the location client; loadNearby reads its latest value.
     */
    public MediatorLiveData<AMapLocation> location = new MediatorLiveData<>();

    /**
     * Set to true when addFriend succeeds and false when it fails.
     */
    public MediatorLiveData<Boolean> addSuccess = new MediatorLiveData<>();

    public NearbyFriendModel(Application application) {
        super(application);
    }

    public void loadNearby(int page) {
        Map<String,String> params = new HashMap<>();
        // Rejects a missing fix, a non-success error code, an empty city code or a latitude of
        // zero or below. For example, a successful fix with an empty city code shows the toast and
        // sends nothing.
        if(location == null || location.getValue() == null || location.getValue().getErrorCode() != AMapLocation.LOCATION_SUCCESS || TextUtils.isEmpty(location.getValue().getCityCode()) || location.getValue().getLatitude() <= 0) {
            showToast("定位有问题");
            return;
        }
        params.put("adCode", location.getValue().getAdCode());
        params.put("cityCode", location.getValue().getCityCode());
        params.put("latitude", ""+location.getValue().getLatitude());
        params.put("longitude", ""+location.getValue().getLongitude());
        params.put("updateType", "2");
        params.put("type", friendType+"");
        params.put("part", friendType+"");
        params.put("id", UserSession.getUserId());
        params.put("username", UserSession.getUsername());
        // Only the first page raises refreshState, which starts the list over.
        if (page == 1) refreshState.setValue(true);
        addDisposable(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .fetchNearbyUsers(page, getPageSize(), params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<MapNPBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        stopRefreshing();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        stopRefreshing();
                    }

                    @Override
                    public void onSuccess(MapNPBean mapNPBean) {
                        MapNPBeanItem datas = mapNPBean.datas;
                        if(datas != null && datas.data != null) {
                            onDataLoaded(mapNPBean, mapNPBean.datas.data);
                            nearbyMembers.appendList(mapNPBean.datas.data);
                            List<MapNPBeanItemItem> dataItem = new ArrayList<>();
                            dataItem.addAll(mapNPBean.datas.data);
                            nearbyMemberCache.appendList(dataItem);

                            //缓存用户信息
                            ChatManager.getInstance().saveUserInfos(mapNPBean.datas.data);
                        } else {
                            // A success with no data still stops the refresh spinner, as the
                            // failure paths do.
                            stopRefreshing();
                        }
                    }
                }));
    }
    
    /**
     * Sends one flower ("amount" is "1") to receiveId and toasts the server's message. Failures go
     * only to the base handler.
     */
    public void sendGift(String receiveId) {
        Map<String,String> params = new HashMap<>();
        params.put("amount", "1");
        params.put("receiveId", receiveId);
        addDisposable(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .giveFlower(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        showToast(successBean.msg);
                    }
                }));
    }

    /**
     * Sends a friend or group request from the current user. Success refreshes FriendActivity when
     * it is the current activity, and for friendType 2 also reloads ChatManager's friends.
     */
    public void addFriend(String friendId) {
        Map<String,Object> param = new HashMap<>();
        param.put("friendId", friendId);
        param.put("displayName", UserSession.getUsername());
        param.put("friendType", friendType+"");
        //group need members
        if(friendType == 2 || friendType == 3) {
            List<GroupBean> groups = new ArrayList<>();
            groups.add(new GroupBean(UserSession.getUserId(), UserSession.getUsername()));
            param.put("members", groups);
        }
        param.put("userId", UserSession.getUserId());

        addDisposable(NetworkClient.getInstance().getService(FriendGroupService.class)
                .inviteFriendResult(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<AddFriendResult>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        addSuccess.setValue(false);
                    }

                    @Override
                    public void onSuccess(AddFriendResult group) {
                        app.ui.AppActivity activity = ViewModelRegistry.currentActivity();
                        if(activity != null && activity instanceof FriendActivity) {
                            FriendActivity fActivity = (FriendActivity) activity;
                            //刷新列表
                            fActivity.refreshByShowMode(friendType-1);
                        }
                        if(friendType == 2) {
                            ChatManager.getInstance().loadFriends();
                        }
                        showToast("申请已经发送");
                        addSuccess.setValue(true);
                    }
                }));
    }

    /**
     * isFollow true sends relationType "2" and false sends "3". The follower id comes from the
     * SharedPreferences value under "id" through SpHelper, not from UserSession.
     */
    public void setFollow(boolean isFollow, String userId) {
        //关注/不关注， 关注人id
        Map<String,String> params = new HashMap<>();
        params.put("beLikedId", userId);
        params.put("focuserId",SpHelper.getInstance().getStringOrNull(getContext(), "id"));
        params.put("friendTypes",""+friendType);
        params.put("relationType", isFollow ? "2":"3");

        addDisposable(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .operateLikes(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        showToast("关注成功");
                    }
                }));
    }

    /** Keeps the request so it is disposed with this view model. */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        enqueue(disposable);
    }

    public android.content.Context getContext() {
        // The application serves as the context for SpHelper in setFollow.
        return getApplication();
    }

    /** The cards shown: the nearby members. */
    public ListLiveData<MapNPBeanItemItem> data = nearbyMembers;
    /** true once a page brought members, false when a load ended without them. */
    public MutableLiveData<Boolean> loadResult = refreshing;
    /** true when the first page is asked for again, which starts the list over. */
    public MutableLiveData<Boolean> refreshState = new MutableLiveData<>();
}
