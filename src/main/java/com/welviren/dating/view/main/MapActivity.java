/*
 * Runs the map screen. Location fixes drive the nearby, match and recommendation requests, and the
 * activity registers itself with the view model through setCallback. Its MapCallback and
 * MapDataListener methods then draw markers or hand data to the presenter. The location field is
 * the state most requests share: it stays null until the first successful fix, and that fix also
 * starts a 5-second polling subscription held in disposables. Nearby replies with flag 0 chain
 * into the map-match request, and lifecycle calls are forwarded to the TextureMapView; polling and
 * the chat receive listener are dropped in onPause and restored in onResume, and onDestroy clears
 * the location client and dialogs kept statically in ToastUtils.
 */
package com.welviren.dating.view.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.welviren.dating.R;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.MachineUserBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapMatchBean;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SquareMsgBean;
import com.welviren.dating.model.SquareMsgBeanItem;
import com.welviren.dating.viewimpl.MapView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.MapCallback;
import app.callback.MapDataListener;
import app.core.UserSession;
import app.im.session.AppUpdateManager;
import app.im.session.ChatManager;
import app.main.listener.MapLocationConsumer;
import app.main.listener.MapSearchEditorListener;
import app.viewmodel.FriendViewModel;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Reached through ARouter at this path; the generated MapActivity$$ARouter$$Autowired injector
 * copies the "findFriend" extra into findFriend.
 */
@Route(path = "/com/map")
public class MapActivity extends BaseVmActivity<FriendViewModel, MapView>implements AMapLocationListener,MapCallback,MapDataListener {

    /**
     * Map controller taken from mapView in initData; the marker and clear calls in this class go
     * through it.
     */
    public AMap aMap;
    public TextureMapView mapView;
    /**
     * Last successful fix from onLocationChanged, null until the first one. searchNearby,
     * loadNearby, onMapNpLoaded and onFriendLoaded read it directly, while searchMatches and
     * onNewIntent check it first.
     */
    public AMapLocation location;

    @Override
    public boolean isImmersive() {
        return true;
    }

    /**启动APP连续按2次退出应用程序**/
    public long lastBackPressTime = 0;
    /**
     * Holds the polling handle made in startPolling. stopPolling calls clear() on it, and onPause and
     * onResume check size() before stopping or starting.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Page number and size for loadMapLogPage; the labelPage pair below feeds loadMapLog. No code
     * in this class changes any of the four, so each reload asks for page 1 of 100 items.
     */
    public int pageIndex=1;
    public int pageSize=100;
    public int labelPageIndex=1;
    public int labelPageSize=100;

    public void checkViewState() {
        if (presenter!=null){
            //判断控件是否为空
            if (presenter.binding==null){
            }
        }
    }

    /**
     * Set by the router injector from the extra of the same name, and read again in onNewIntent
     * with a default of false.
     */
    @Autowired(name = "findFriend")
    public boolean findFriend;

    @Override
    public void initData() {
        // onCreate forwards to mapView and hands aMap to ToastUtils right after super.onCreate, so
        // both must already be set by then.
        mapView = presenter.binding.mapView;
        aMap = mapView.getMap();
        // Registers this activity as the view model's callback before the requests below, so their
        // replies have a receiver.
        viewModel.setCallback(this);
        checkViewState();
        bindSearchAction();
        // Type 0 skips showing a loading dialog; whatever dialog is currently held is passed
        // along.
        reloadLists(0);
    }

    /**
     * Any non-zero type first shows a loading dialog, and both log requests are given the same
     * dialog field.
     */
    public void reloadLists(int type) {
        if (type!=0) {
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        }
        viewModel.loadMapLogPage(pageIndex,pageSize, UserSession.getUserId(),dialog);
        viewModel.loadMapLog(labelPageIndex,labelPageSize, UserSession.getUserId(),dialog);
    }

    public void bindSearchAction() {
        presenter.binding.searchInput.setOnEditorActionListener(new MapSearchEditorListener(this));
    }

    /**
     * Emits its first tick after 5000 ms and then every 5000 ms on the computation scheduler, each
     * tick handled by a MapLocationConsumer wrapping this activity. Every call adds another
     * subscription, which is why the callers check for a first fix or an empty container before
     * calling.
     */
    public synchronized void startPolling(){
        Disposable disposable = Observable.interval(5000L, 5000L, TimeUnit.MILLISECONDS,Schedulers.computation())
                .subscribe(new MapLocationConsumer(this));
        disposables.add(disposable);
    }

    /**
     * clear() disposes every held subscription but leaves the container usable, so startPolling
     * can add to it again in onResume.
     */
    public void stopPolling(){
        if (disposables!=null){
            disposables.clear();
        }
    }

    public AMapLocation getLocation() {
        return location;
    }

    /**
     * Hands the base class a fresh container, separate from the polling one in disposables.
     */
    @Override
    public CompositeDisposable createDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 carries a "selectionStr" bundle. Type 1 searches by sex, age and the
        // "interestId" array with count 2; any other type searches by age and the "ids" array with
        // empty sex and count 4. Code 3 only needs a non-null result to rerun the nearby search,
        // and other codes are ignored.
        switch (requestCode){
            case 2:
                if (data==null)return;
                Bundle bundle = data.getBundleExtra("selectionStr");
                if (bundle.getInt("type")==1) {
                    String sex = bundle.getString("sex");
                    String age = bundle.getString("age");
                    searchMatches("",age,sex,bundle.getStringArray("interestId"),2);
                }else {
                    String age = bundle.getString("age");
                    searchMatches("",age,"",bundle.getStringArray("ids"),4);
                }
                break;
            case 3:
                if (data==null)return;
                searchNearby();
                break;
        }
    }

    public void searchNearby() {
        // Closes any running progress before showing a new loading dialog. A fix must exist in
        // location, as the codes and coordinates all come from it.
        dismissProgress();
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"",null);
        String id;
        // The user id comes from the presenter's loaded userInfo when its id is non-empty,
        // otherwise from the match stored by onMapMatchLoaded.
        if (presenter.userInfo!=null&&presenter.userInfo.datas!=null&&!TextUtils.isEmpty(presenter.userInfo.datas.id)) {
            id = presenter.userInfo.datas.id;
        } else {
            id = presenter.selectedMatch.id;
        }
        // Coordinates go out as strings by appending "", so a latitude of 31.5 is sent as "31.5".
        viewModel.findFriend(location.getAdCode(),"",
                location.getCityCode(),id,
                SpHelper.getInstance().getStringOrNull(this,"sex")
                ,UserSession.getUserId(),location.getLatitude()+"",location.getLongitude()+"",
                UserSession.getUsername(),"1",dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Forwarded like onPause, onResume, onSaveInstanceState and onDestroy below, so the
        // TextureMapView follows the activity lifecycle.
        mapView.onCreate(savedInstanceState);
        ToastUtils.setupMap(aMap);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"系统正在为您匹配最佳好友..",null);
        // The activity is passed to initLocation and implements AMapLocationListener, whose
        // onLocationChanged below handles each result.
        ToastUtils.initLocation(this);
        ToastUtils.startLocation();
        AppUpdateManager.checkUpdate(false);
    }

    /***
     * 定位结果回调
     * @param amapLocation 位置信息类
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        LogUtils.d(new Object[]{"android-",amapLocation.toString()});
        // Only a successful fix moves the camera and replaces location. On failure the previous
        // fix, if any, stays in use and the held dialog is dismissed.
        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
            ToastUtils.moveToLocation(amapLocation,aMap,this);
            // the first fix starts polling; onResume starts it again after a pause
            if (location == null) {
                startPolling();
            }
            // Stored before loadNearby, which reads its codes and coordinates from this field.
            location = amapLocation;
            // onMapNpLoaded starts the map-match request when its flag is 0.
            loadNearby(0);
        } else {
            ToastUtils.showToast("请打开定位权限");
            if (dialog!=null){
                dialog.dismiss();
            }
        }
    }

    public void loadNearby(int flag) {
        viewModel.loadMapNearby(location.getAdCode(),
                location.getCityCode(),location.getLatitude()+"",
                location.getLongitude()+"",UserSession.getUserId(),
                UserSession.getUsername(),flag,"");
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the location client, listener and locating flag that ToastUtils holds statically,
        // so none of them outlives this activity.
        if (ToastUtils.locationClient!=null){
            ToastUtils.locationClient.onDestroy();
        }
        ToastUtils.locationClient = null;
        ToastUtils.locationListener = null;
        ToastUtils.locating = false;
        // Each dismissal has its own try block, so a failure closing one dialog does not skip the
        // remaining cleanup.
        try {
            if (ToastUtils.dialog!=null&&ToastUtils.dialog.isVisible()) {
                ToastUtils.dialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            if (ToastUtils.progressDialog!=null&&ToastUtils.progressDialog.isVisible()) {
                ToastUtils.progressDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        ToastUtils.progressDialog=null;
        ToastUtils.dialog=null;
        if (mapView!=null) mapView.onDestroy();
        // Disposes the polling subscription so no further ticks reach this activity.
        stopPolling();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike the injector, a missing extra here resets findFriend to false rather than keeping
        // the old value.
        findFriend = intent.getBooleanExtra("findFriend",false);
        // The search runs only once a fix exists, since searchNearby reads location.
        if (findFriend&&location!=null){
            searchNearby();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapView!=null) {
            mapView.onPause();
        }
        // Stops polling only when a subscription is held; onResume restarts it.
        if (disposables!=null&&disposables.size()!=0){
            stopPolling();
        }
        // The receive listener is unregistered while paused and registered again in onResume.
        ChatManager.getInstance().receiveListeners.remove(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapView!=null) {
            mapView.onResume();
        }
        // Polling restarts only after a location exists and when size() returns 0.
        if (location!=null){
            if (disposables.size()==0) {
                startPolling();
            }
        }
        // The listener is built once and then reused, so removing it before adding keeps a single
        // registration across repeated resumes.
        if (messageListener==null){
            messageListener = (message, i) -> {
                com.welviren.dating.model.Message message1 = new com.welviren.dating.model.Message(message);
                // Only messages whose type is 0 or more are shown, posted to the UI thread before
                // the presenter is called; type 6 also opens the voice view.
                if (message1.type>=0){
                    runOnUiThread(() -> {
                        presenter.showMessage(message1);
                        if (message1!=null&&message1.type==6){
                            presenter.showVoiceView();
                        }
                    });
                }
                // Returns false for every message, whether shown or not.
                return false;
            };
        }
        ChatManager.getInstance().receiveListeners.remove(messageListener);
        ChatManager.getInstance().addReceiveListener(messageListener);
    }

    /**
     * Null until the first onResume builds it.
     */
    public RongIMClient.OnReceiveMessageListener messageListener;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView!=null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMapLogLoaded(MapLogBean bean) {
        // A first load goes to the first tab, while onMapLogUpdated below appends through
        // appendLog.
        presenter.appendLogToFirstTab(bean);
    }

    @Override
    public void onMapLogUpdated(MapLogBean bean) {
        presenter.appendLog(bean);
    }

    @Override
    public void onMapDataError(String code) {
        // Reads followText, which requestFollow must have set beforehand; code "2" shows "已关注" and
        // any other code shows "关注".
        followText.setText(code.equals("2")?"已关注":"关注");
    }

    @Override
    public void onMapDataEmpty() {
        // Shows the deletion toast, then reloads the phrase list through requestUserInfo.
        ToastUtils.showToast("删除成功");
        requestUserInfo();
    }

    @Override
    public MapView createPresenter() {
        return new MapView();
    }

    public void requestUserInfo() {
        // Same request as requestFastList.
        viewModel.loadFastFriends(UserSession.getUserId());
    }

    public TextView followText;
    public void requestFollow(String userId, int relation, int type, TextView textView) {
        // Kept so onMapDataError can update this label when the reply arrives.
        followText = textView;
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"",null);
        // Both ints are sent as decimal strings; relation 1 and type 2 become "1" and "2".
        String type1 = relation + "";
        String type2 = type + "";
        viewModel.changeRelation(userId, UserSession.getUserId(), type1,type2,dialog);
    }

    public void searchMatches(String map,String age, String sex, String[] interests, int count) {
        // Returns without a dialog or request when no fix exists yet.
        if (location==null) return;
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"",null);
        // count is passed last; onActivityResult uses 2 for the interest search and 4 for the ids
        // search.
        viewModel.loadFriendRecommend(UserSession.getUserId(), map,
                UserSession.getUsername(), sex, age,interests,
                location.getAdCode(),location.getCityCode(),
                location.getLatitude()+"",
                location.getLongitude()+"",dialog,count);
    }

    public void requestPage(String distance, int page) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"",null);
        // Passes distance and page to updatePersonValue together with the new loading dialog.
        viewModel.updatePersonValue(distance,page,dialog);
    }

    public void saveFastText(String fileName) {
        // Sends the argument with the user id to savePhrase.
        viewModel.savePhrase(UserSession.getUserId(),fileName);
    }

    public void requestByKey(String key) {
        // Posts the key to the square with the user's avatar, name and id.
        viewModel.postSquareMessage(key,UserSession.getAvatar(),
                UserSession.getUsername(),UserSession.getUserId());
    }

    /** Posts the text to the square, as a picked phrase is. */
    public void sendFastText(String text) {
        requestByKey(text);
    }

    /** Loads the user's common phrases for the phrase dialog. */
    public void requestFastList() {
        viewModel.loadFastFriends(UserSession.getUserId());
    }

    public void requestRecord(String id,int avatar,String nickName) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"",null);
        // Passes the id, avatar and nickname to addFriend with the new loading dialog.
        viewModel.addFriend(id,avatar,nickName,dialog);
    }

    public void requestMarkerDetail(Marker marker,boolean isDirect) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"正在加载..",null);
        // Marker titles hold user ids, which onMapMatchLoaded also relies on, so the title is the
        // id to load.
        String id = marker.getTitle();
        viewModel.loadDialogUser(id,isDirect,dialog);
    }

    public void sendVoice(String filePath) {
        // showProgress runs first so progressDialog is up before it is passed on; the duration
        // comes from presenter.getElapsedSeconds().
        showProgress(false);
        viewModel.sendVoiceMessage(new File(filePath),progressDialog
                ,presenter.getElapsedSeconds(),UserSession.getAvatar(),
                UserSession.getUsername(),UserSession.getUserId());
    }

    @Override
    public void onFastListLoaded(FastListBean bean) {
        presenter.showFastList(bean);
    }

    /**
     * Markers are added tagged with the match id. Then the on-screen markers are scanned: the
     * first marker whose title equals that id (her nearby marker) is hidden, and the loop stops.
     */
    @Override
    public void onMapMatchLoaded(MapMatchBean bean,QMUITipDialog tipDialog) {
        // Dismissed before the null checks, so an empty reply still closes the loader.
        this.dismissProgress();
        if (bean==null||bean.datas==null||bean.datas.data==null) return;
        if (presenter!=null) {
            // Stored as the fallback id source for searchNearby.
            presenter.selectedMatch = bean.datas.data;
        }
        // Drawn with type 2 and the match id, with this activity given for both listener
        // arguments.
        ToastUtils.addMarkers(viewModel.buildNearbyMarkers(null, bean), aMap, this, this, 2,bean.datas.data.id);
        List<Marker> markers = aMap.getMapScreenMarkers();
        for (int i = 0; i < markers.size(); i++) {
            String id = bean.datas.data.id;
            String id1 = markers.get(i).getTitle();
            if (id.equals(id1)){
                markers.get(i).setVisible(false);
                break;
            }
        }
    }

    @Override
    public void onMapNpLoaded(MapNPBean bean,int flag) {
        // Flag 0, sent from onLocationChanged, chains into the map-match request before the nearby
        // markers below are drawn.
        if (flag==0){
            viewModel.loadMapMatch(location.getAdCode(),location.getCityCode(),
                    location.getLatitude()+"",
                    location.getLongitude()+"", UserSession.getUserId(),dialog);
        }
        // The map is cleared only for a non-empty list, so an empty reply keeps the markers
        // already shown.
        if (bean!=null&&bean.datas!=null&&bean.datas.data!=null&&bean.datas.data.size()!=0) {
            aMap.clear();
            ToastUtils.addMarkers(viewModel.buildNearbyMarkers(bean.datas.data,null), aMap, null, this, 1,"");
        }
    }

    @Override
    public void onFriendLoaded(FriendBean bean) {
        if (bean!=null&&bean.data!=null) {
            // Clears the map, re-centres on the last fix and draws the friends, passing the stored
            // "id" value to buildFriendMarkers.
            aMap.clear();
            ToastUtils.moveToLocation(location,aMap,this);
            String id = SpHelper.getInstance().getStringOrNull(this, "id");
            ToastUtils.addMarkers(viewModel.buildFriendMarkers(bean.data,id), aMap, null, this, 1,"");
        }
    }

    public void requestWithIds(String max, String min) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING,"正在加载..",null);
        // max and min go to loadShop with the new loading dialog.
        viewModel.loadShop(max,min, dialog);
    }

    @Override
    public void onShopLoaded(ShopBean bean) {
        presenter.showShopInfo(bean);
    }

    @Override
    public void onMapDialogUserChecked(MapDialogUserBean bean,boolean flag) {
        // Also reached from onObjectLoaded with flag true after a Map reply is converted.
        dismissProgress();
        presenter.showUserInfo(bean,flag);
    }

    @Override
    public void onStringPairLoaded(String groupId,String groupName) {
        // TextUtils.isEmpty treats null as empty, so a null or empty group id shows the
        // request-sent toast instead of opening a chat. Otherwise the user dialog is closed first
        // and the group chat opens.
        if (!TextUtils.isEmpty(groupId)) {
            if (presenter.userInfoDialog!=null) {
                presenter.userInfoDialog.dismissInternal(false, false);
            }
            RongIM.getInstance().startGroupChat(this,groupId,groupName);
        }else {
            ToastUtils.showToast("已发送申请");
        }
    }

    @Override
    public void onPositionUpdated(double latitude, double longitude) {
        // Closes the loading dialog, then fits the camera around the given point through the
        // presenter.
        this.dismissDialog();
        presenter.fitCameraToPoints(latitude,longitude);
    }

    @Override
    public void onFriendListLoaded(ArrayList<FriendBean.FriendBeanItem> arrayList) {

    }

    @Override
    public void onSquareMsgLoaded(SquareMsgBean bean) {
        // Skips null items, items with an empty userId and the user's own messages; items from
        // user A, the current user and an empty id leave only A's. The filtered list is passed on
        // even when empty.
        if (bean!=null&&bean.datas!=null&&bean.datas.size()>0){
            List<SquareMsgBeanItem> arrayList = new ArrayList<>();
            String userId = UserSession.getUserId();
            for (SquareMsgBeanItem squareMsgBeanItem:bean.datas){
                if (squareMsgBeanItem!=null&& !TextUtils.isEmpty(squareMsgBeanItem.userId)&&
                        !userId.equals(squareMsgBeanItem.userId)){
                    arrayList.add(squareMsgBeanItem);
                }
            }
            presenter.barrageView.addMessages(arrayList);
        }
    }

    @Override
    public void onMapCodeMessage(int time, String message) {
        SquareMsgBeanItem squareMsgBeanItem = new SquareMsgBeanItem();
        squareMsgBeanItem.avatar = UserSession.getAvatar();
        squareMsgBeanItem.author = UserSession.getUsername();
        squareMsgBeanItem.userId = UserSession.getUserId();
        squareMsgBeanItem.time = time;
        // A time of 0 or more marks a voice message and a negative one marks text: time 5 gives
        // "voice", and -1 gives "txt".
        boolean flag = time>=0;
        squareMsgBeanItem.type = flag?"voice":"txt";
        squareMsgBeanItem.content = message;
        presenter.barrageView.addMessage(squareMsgBeanItem);
    }

    /**
     * A String result is used as a user id and loaded with isDirect set to true. A Map result goes
     * through GsonUtils.toJson to a String and then to MachineUserBean, and is shown as a successful user
     * dialog. A null bean, a null data field or an exception ends in the same error toast.
     */
    @Override
    public void onObjectLoaded(Object data,QMUITipDialog tipDialog) {
        // A String reply keeps the same dialog open and hands it on to loadDialogUser.
        if (data!=null&&data instanceof String) {
            String dd = (String)data;
            viewModel.loadDialogUser(dd,true,tipDialog);
        }else if (data!=null&&data instanceof Map){
            // The progress dialog closes before parsing, so both the success path and the toast
            // path end with it closed.
            this.dismissProgress();
            try {
                // Round-trips the Map through JSON to bind it to MachineUserBean's fields.
                String obj = GsonUtils.toJson(data);
                MachineUserBean bean = GsonUtils.fromJson(obj,MachineUserBean.class);
                if (bean!=null&&bean.data!=null){
                    MapDialogUserBean mapDialogUserBean = new MapDialogUserBean();
                    mapDialogUserBean.datas = bean.data;
                    mapDialogUserBean.success = true;
                    onMapDialogUserChecked(mapDialogUserBean,true);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtils.showToast("接口数据异常");
        }else {
            ToastUtils.showToast("接口数据异常");
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = SystemClock.elapsedRealtime();
            // Two presses within 2000 ms finish the activity. A press at 10000 ms shows the toast
            // and is stored; one at 11500 ms (1500 apart) finishes; one at 12500 ms (2500 apart)
            // would show the toast again.
            if (currentTime - lastBackPressTime > 2000) {
                ToastUtils.showToast(R.string.exit_app);
                lastBackPressTime = currentTime;
            } else {
                finish();
            }
            // The back key is consumed on both branches, so the base back handling is not reached.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Accessors for the search and location callbacks.
    public static MapView getViewOf(MapActivity activity) {
        return activity.presenter;
    }


    public static AMapLocation getLocationOf(MapActivity activity) {
        return activity.location;
    }

    /**
     * Returns the viewModel field, not presenter.
     */
    public static FriendViewModel getPresenterOf(MapActivity activity) {
        return activity.viewModel;
    }
}
