/*
 * Issues the friend, map, square-message, shop and group requests of the social map screens and
 * routes each parsed response to one MapDataListener. Each load method builds a parameter map,
 * gets a SocialFeedApi or FriendGroupService from a network client, moves the call off the main
 * thread, observes the result on it, and hands the subscription to enqueue. Success handlers use
 * callback without a null check, so setCallback must run before any response arrives. The friends
 * list and friendLiveData hold a group-chat selection that openFriendActivity fills and
 * createGroupChat reads.
 */
package app.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import app.common.util.CommonUtils;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.CreateGroupBean;
import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.FindFriendBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapMatchBean;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.model.MarkerBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SquareMsgBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.mvvm.ListLiveData;
import com.welviren.dating.view.im.FriendActivity;

import app.common.util.AppUtils;
import app.base.RequestViewModel;
import app.network.NetworkClient;
import app.common.util.ToastUtils;
import app.callback.MapDataListener;
import app.network.api.SocialFeedApi;
import app.im.session.RxSchedulers;
import app.im.session.ChatManager;
import app.binding.BaseApplication;
import app.common.util.SpHelper;
import app.common.util.FileUtils;
import app.core.UserSession;
import app.network.api.FriendGroupService;
import app.dialog.LoadingDialog;
import app.dialog.ConfirmDialog;

import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import retrofit2.adapter.rxjava2.Result;

public class FriendViewModel extends RequestViewModel {

    /**
     * Receives every result and is set through setCallback. It is null until then, and the success
     * handlers dereference it directly.
     */
    public MapDataListener callback;
    /**
     * Holds the current group-chat selection. It is sent to FriendActivity as the "data" extra and
     * replaced from that activity's result.
     */
    public ArrayList<FriendBean.FriendBeanItem> friends = new ArrayList<>();
    /**
     * Mirrors friends after each accepted FriendActivity result. createGroupChat checks its size
     * and sends its list.
     */
    public ListLiveData<FriendBean.FriendBeanItem> friendLiveData = new ListLiveData<>();

    public FriendViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    /**
     * 加载附近的人员
     */
    public void loadMapNearby(String adCode, String cityCode, String latitude,
                              String longitude, String userId, String nickname, int first, String part) {
        // updateType "2" and type "1" are fixed. username and part travel with the map through
        // putAndGetClient, whose returned client builds the service.
        Map<String, Object> params = AppUtils.mapOf("adCode", adCode, "cityCode", cityCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("updateType", "2");
        params.put("type", "1");
        params.put("id", userId);

        enqueue(AppUtils.putAndGetClient(params, "username", nickname, "part", part)
                .getService(SocialFeedApi.class)
                .fetchNearby(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapNPBean>() {
                    @Override
                    public void onSuccess(MapNPBean result) {
                        // first is forwarded unchanged. The listener runs before the users are
                        // cached, and the cache is written only when datas and datas.data are both
                        // non-null.
                        callback.onMapNpLoaded(result, first);
                        MapNPBean.MapNPBeanItem item = result.datas;
                        if(null!=item && null!= item.data) {
                            ChatManager.getInstance().saveUserInfos(result.datas.data);
                        }
                    }
                }));
    }

    public void loadFastFriends(String userId) {
        // personValue is fixed at "1" for this list query. There is no dialog, and errors go to
        // ResponseHandler's defaults.
        Map<String, Object> params = AppUtils.mapOf("personValue", "1", "userId", userId);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .selectMyPhrases(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<FastListBean>() {
                    @Override
                    public void onSuccess(FastListBean result) {
                        callback.onFastListLoaded(result);

                    }
                }));
    }

    /**
     * 打开好友
     */
    public void openFriendActivity() {
        // The Application serves as the Intent context. The launch itself goes through the top
        // Activity from CommonUtils.
        Context context = BaseApplication.instance;
        Intent intent = new Intent(context, FriendActivity.class);
        intent.putExtra("type", 0).putExtra("showMode", 5);
        // The current selection goes out under "data", the same key the result is read from.
        intent.putParcelableArrayListExtra("data", friends);

        CommonUtils.startForResult(CommonUtils.getTopActivity(), intent).callback = (resultCode, intent1) -> {
            // Only RESULT_OK, with a non-null intent carrying a non-null "data" list, replaces
            // the selection. Any other outcome leaves friends and friendLiveData as they were.
            if (resultCode == android.app.Activity.RESULT_OK) {
                if (intent1 != null) {
                    // This local list shadows the field, which is why the lines below write
                    // this.friends.
                    ArrayList<FriendBean.FriendBeanItem> friends = intent1.getParcelableArrayListExtra("data");
                    if (friends != null) {
                        this.friends.clear();
                        this.friends.addAll(friends);
                        // An empty pick falls back to the current user alone, so an accepted
                        // result never leaves the selection empty. For example, returning []
                        // leaves friends = [self] and friendLiveData with one item.
                        if (this.friends.isEmpty()) {
                            this.friends.add(currentUserAsFriend());
                        }
                        friendLiveData.clear();
                        friendLiveData.addList(this.friends);
                    }
                }
            }
        };
    }

    /**
     * Builds a fresh FriendBeanItem on each call from UserSession's avatar, user id, sex and
     * username.
     */
    public static FriendBean.FriendBeanItem currentUserAsFriend() {
        FriendBean.FriendBeanItem bean = new FriendBean.FriendBeanItem();
        FriendBean.FriendBeanItem item = new FriendBean.FriendBeanItem();
        item.avatar = UserSession.getAvatar();
        item.id = UserSession.getUserId();
        item.gender = UserSession.getSex();
        item.name = UserSession.getUsername();
        return item;
    }


    /**
     * 加载人气
     */
    public void loadMapLog(int page, int pageSize, String friendCityId, QMUITipDialog tipDialog) {
        // Queries fetchPopularLogs with page and pageSize as separate arguments beside the id map.
        Map<String, Object> params = AppUtils.mapOf("id", friendCityId);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class).fetchPopularLogs(page, pageSize, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogHandler<MapLogBean>(tipDialog) {
                    @Override
                    public void onSuccess(MapLogBean result) {
                        // tipDialog may be null. Success dismisses it before reporting through
                        // onMapLogUpdated.
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        callback.onMapLogUpdated(result);
                    }
                }));
    }


    /**
     * 加载随机聊天数据
     */
    public void loadMapMatch(String adCode, String cityCode, String latitude, String longitude,
                             String friendCityId, QMUITipDialog tipDialog) {
        // type "1" and the id travel through putAndGetClient beside the location fields.
        Map<String, Object> params = AppUtils.mapOf("adCode", adCode, "cityCode", cityCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        enqueue(AppUtils.putAndGetClient(params, "type", "1", "id", friendCityId)
                .getService(SocialFeedApi.class)
                .fetchInterestMatches(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapMatchBean>() {
                    // tipDialog must be non-null, because both error paths dismiss it directly.
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(MapMatchBean result) {
                        // Success does not dismiss the dialog here. It passes the dialog to
                        // onMapMatchLoaded, leaving closing it to the listener.
                        callback.onMapMatchLoaded(result, tipDialog);
                    }
                }));
    }


    /**
     * 创建群组聊天
     */
    public void createGroupChat(LoadingDialog tipDialog, ConfirmDialog confirmDialog) {
        // Needs at least 3 entries in friendLiveData, and createGroup then needs at least 2 of
        // them with gender above 0. For example, 3 picked with one gender 0 gives 2 members and a
        // request. With two of gender 0 it gives 1 member, a toast and no request.
        if (friendLiveData == null || friendLiveData.size() < 3) {
            showToast("请选择参数聚会的好友");
            return;
        }
        // The same title is sent as groupName and passed to GroupChatCreatedHandler.
        String title = "群聊";
        // createGroup's boolean is not read here, so on its false path this method dismisses
        // neither dialog.
        createGroup(this, friendLiveData.getList(), title, new GroupChatCreatedHandler(this, title, tipDialog, confirmDialog));
    }

    /**
     * Asks for a group chat named title of the picked friends with gender above 0, owner keeping
     * the request and handler taking the answer; false, with a toast, when fewer than two.
     */
    public static boolean createGroup(RequestViewModel owner, List<FriendBean.FriendBeanItem> picked, String title,
                                      ResponseHandler<CreateGroupBean> handler) {
        // lstUserId and members grow in step, with one entry each per kept friend.
        List<String> lstUserId = new ArrayList<>();
        List<GroupBean> members = new ArrayList<>();
        // fromIterable without a scheduler emits synchronously during subscribe, so both lists are
        // complete before the next statement. dispose only releases the finished subscription.
        Observable.fromIterable(picked).subscribe((Consumer<FriendBean.FriendBeanItem>) item -> {
            if(item.gender > 0){
                lstUserId.add(item.id);
                members.add(new GroupBean(item.id, item.getName()));
            }
        }).dispose();
        // Counts only the kept items. For example, 4 picked with genders 0, 1, 2 and 0 yield 2
        // members and the request goes ahead.
        if(members.size() < 2){
            owner.showToast("请选择参数聚会的好友");
            return false;
        }
        Map<String, Object> params = new HashMap<>();
        // The stored "id" serves as both groupOwner and userId, and it may be null if none is
        // stored.
        String userId = SpHelper.getInstance().getStringOrNull(owner.getApplication(), "id");
        params.put("lstUserId", lstUserId);
        params.put("groupOwner", userId);
        params.put("userId", userId);

        // groupName and members travel with the map through putAndGetClient. The caller's handler
        // receives the CreateGroupBean response.
        owner.enqueue(AppUtils.putAndGetClient(params, "groupName", title, "members", members)
                .getService(FriendGroupService.class)
                .createGroup(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(handler));
        // true only means the request was queued, not that the group was created.
        return true;
    }


    /**
     * 查找好友
     */
    public void findFriend(String adCode, String age, String cityCode,
                           String friend, String gender, String userId, String latitude,
                           String longitude, String nickname, String type,
                           QMUITipDialog tipDialog) {
        // friend is sent as frontUserId and nickname as name. type and username travel through
        // putAndGetClient.
        Map<String, Object> params = AppUtils.mapOf("adCode", adCode, "age", age);
        params.put("cityCode", cityCode);
        params.put("frontUserId", friend);
        params.put("gender", gender);
        params.put("id", userId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("name", nickname);

        enqueue(AppUtils.putAndGetClient(params, "type", type, "username", nickname)
                .getService(SocialFeedApi.class)
                .changeFindFriend(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<FindFriendBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(FindFriendBean result) {
                        // Only result.datas is forwarded, and the still-open tipDialog goes to
                        // onObjectLoaded for the listener to handle.
                        callback.onObjectLoaded(result.datas, tipDialog);
                    }
                }));
    }

    /**
     * 加载盲聊消息数据
     */
    public void loadSquareMessages(String adCode, String cityCode, String latitude,
                                   String longitude, String squareId) {
        // Has no dialog. Success forwards to onSquareMsgLoaded, and errors go to ResponseHandler's
        // defaults.
        Map<String, Object> params = AppUtils.mapOf("adCode", adCode, "cityCode", cityCode);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        enqueue(AppUtils.putAndGetClient(params, "type", "1", "id", squareId)
                .getService(SocialFeedApi.class)
                .getForumPosts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SquareMsgBean>() {
                    @Override
                    public void onSuccess(SquareMsgBean result) {
                        callback.onSquareMsgLoaded(result);
                    }
                }));
    }

    /**
     * 保存常用语
     */
    public void savePhrase(String userId, String phrase) {
        // Success shows a fixed toast. The listener is not called.
        Map<String, Object> params = AppUtils.mapOf("personalCommonPhrases", phrase, "userId", userId);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .addCommonPhrase(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        ToastUtils.show("保存成功");
                    }
                }));
    }

    public void updatePersonValue(String phraseId, int value, QMUITipDialog tipDialog) {
        // Sends id, personValue as text (for example 0 becomes "0") and the session user id
        // through deleteCommonPhrase.
        Map<String, Object> params = AppUtils.mapOf("id", phraseId);
        params.put("personValue", value + "");
        params.put("userId", UserSession.getUserId());
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .deleteCommonPhrase(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<SuccessBean>(tipDialog) {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        // tipDialog must be non-null here. After it closes, onMapDataEmpty is
                        // signalled.
                        tipDialog.dismiss();
                        callback.onMapDataEmpty();
                    }
                }));

    }

    /**
     * 发送文字消息
     */
    public void postSquareMessage(String content, String avatar, String name, String userId) {
        // The fixed values time "0" and type "txt" travel through putAndGetClient with these
        // fields.
        Map<String, Object> params = AppUtils.mapOf("avatar", avatar, "author", name);
        params.put("userId", userId);
        params.put("content", content);
        enqueue(AppUtils.putAndGetClient(params, "time", "0", "type", "txt")
                .getService(SocialFeedApi.class)
                .addForumPost(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SquareMsgBean>() {
                    @Override
                    public void onSuccess(SquareMsgBean result) {
                        // Text posts pass -1 where sendVoiceMessage passes recordTime, together
                        // with the content just sent.
                        callback.onMapCodeMessage(-1, content);
                    }
                }));
    }


    /**
     * 发送音频消息
     */
    public void sendVoiceMessage(File file, LoadingDialog tipDialog, int recordTime,
                                String avatar, String name, String userId) {
        // The file is read into memory here, on the calling thread, before any scheduler applies.
        // The media type is audio/amr only for names ending in .amr (for example note.amr) and
        // application/octet-stream otherwise.
        RequestBody requestBody = RequestBody.create(
                file.getName().endsWith(".amr") ? MediaType.parse("audio/amr") : MediaType.parse("application/octet-stream"),
                FileUtils.toByteArray(file));
        // The uploaded part is always named with the current millisecond time plus .amr, whatever
        // the source file name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".amr", requestBody);
        SocialFeedApi service = NetworkClient.getInstance().getService(SocialFeedApi.class);
        // params starts empty and is shared with VoiceMessageFunction. The success branch later
        // reads its "content" entry.
        Map<String, Object> params = new HashMap<>();
        // The upload and the follow-up request run on io. Only the final result is observed on the
        // main thread.
        enqueue(service.uploadSingleFile(part)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io()).flatMap(new VoiceMessageFunction(this, params, avatar, name, userId, recordTime, service))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseHandler<SquareMsgBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SquareMsgBean result) {
                        tipDialog.dismiss();
                        // Passes whatever "content" holds in params at that moment, or null if
                        // nothing stored it.
                        callback.onMapCodeMessage(recordTime, (String) params.get("content"));
                    }
                }));
    }


    /**
     * 加载用户详情
     */
    public void loadDialogUser(final String userId, boolean find, QMUITipDialog tipDialog) {
        // tipDialog may be null, and every outcome checks it before dismissing. find is forwarded
        // unchanged to onMapDialogUserChecked.
        Map<String, Object> params = AppUtils.mapOf("id", userId);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class).getPersonalDataByTaId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapDialogUserBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                    }

                    @Override
                    public void onSuccess(MapDialogUserBean result) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        callback.onMapDialogUserChecked(result, find);
                    }
                }));
    }


    /**
     * 商城数据
     */
    public void loadShop(String username, String gender, QMUITipDialog tipDialog) {
        // username is sent as id and gender as friendTypes.
        Map<String, Object> params = AppUtils.mapOf("id", username, "friendTypes", gender);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .queryCommunityById(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<ShopBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ShopBean result) {
                        // On success the order is: dismiss the dialog, notify the listener, then
                        // store result.datas with ChatManager.saveFriends.
                        tipDialog.dismiss();
                        callback.onShopLoaded(result);
                        ChatManager.getInstance().saveFriends(result.datas);
                    }
                }));
    }

    /**
     * 加载好友圈
     */
    public void loadMapLogPage(int page, int pageSize, String friendId, QMUITipDialog tipDialog) {
        Map<String, Object> params = AppUtils.mapOf("id", friendId);
        // Same shape as loadMapLog, but it calls fetchFriendCircle and reports through
        // onMapLogLoaded.
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class).fetchFriendCircle(page, pageSize, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogHandler<MapLogBean>(tipDialog) {
                    @Override
                    public void onSuccess(MapLogBean result) {
                        if (tipDialog != null) {
                            tipDialog.dismiss();
                        }
                        callback.onMapLogLoaded(result);
                    }
                }));
    }


    /**
     * 加载好友
     */
    public void loadFriendRecommend(final String userId, final String friend, final String nickname,
                               final String gender, final String age, final String[] interest,
                               final String adCode, String cityCode,
                               String latitude, String longitude, QMUITipDialog tipDialog, int type) {
        // nickname is sent under both username and name. The interest array always goes under
        // interestId.
        Map<String, Object> params = AppUtils.mapOf("adCode", adCode, "cityCode", cityCode);
        params.put("id", userId);
        params.put("updateType", "2");
        params.put("username", nickname);
        params.put("name", nickname);
        params.put("latitude", latitude);
        params.put("longitude", longitude);
        params.put("interestId", interest);
        // Type 4 also sends the same interest array under category.
        if (type == 4) {
            params.put("category", interest);
        }
        // Only type 1 sends "1"; types 2, 3 and 4 all send "2". For example, type 3 gives "2".
        params.put("type", type == 1 ? "1" : "2");
        // age, gender and friend are added only when CommonUtils.hasContent accepts them. Otherwise their keys are
        // absent.
        if (CommonUtils.hasContent(age)) {
            params.put("age", age);
        }
        if (CommonUtils.hasContent(gender)) {
            params.put("gender", gender);
        }
        if (CommonUtils.hasContent(friend)) {
            params.put("friend", friend);
        }
        // type also picks the endpoint, through selectFriendRequest.
        enqueue(selectFriendRequest(NetworkClient.getInstance().getService(SocialFeedApi.class), type, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<FriendBean>() {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        tipDialog.dismiss();
                    }

                    // tipDialog must be non-null, because all three outcomes dismiss it.
                    @Override
                    public void onSuccess(FriendBean result) {
                        tipDialog.dismiss();
                        callback.onFriendLoaded(result);
                    }
                }));
    }


    /**
     * 修改关系
     */
    public void changeRelation(String mapToId, String mapToType, String value,
                               String key, QMUITipDialog tipDialog) {
        // mapToId is sent as beLikedId and mapToType as focuserId. value and key travel through
        // putAndGetClient as friendTypes and relationType.
        Map<String, Object> params = AppUtils.mapOf("beLikedId", mapToId, "focuserId", mapToType);
        enqueue(AppUtils.putAndGetClient(params, "friendTypes", value, "relationType", key)
                .getService(SocialFeedApi.class)
                .operateLikes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        // key is forwarded to onMapDataError before the dialog closes.
                        callback.onMapDataError(key);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        tipDialog.dismiss();
                    }
                }));
    }

    /**
     * 添加好友
     */
    public void addFriend(String friendId, int type,
                          String name, QMUITipDialog tipDialog) {
        Map<String, Object> params = AppUtils.mapOf("friendId", friendId);
        // friendType maps type 1 or 2 to "1", and type 3 or 4 to type - 1, so 3 gives "2" and 4
        // gives "3". Any other type sends no friendType at all.
        if (type == 1 || type == 2) {
            params.put("friendType", "1");
        } else if (type == 3 || type == 4) {
            params.put("friendType", (type - 1) + "");
            List<GroupBean> members = new ArrayList<>();
            // For types 3 and 4 the current user is sent as the only member.
            members.add(new GroupBean(UserSession.getUserId(), UserSession.getUsername()));
            params.put("members", members);
        }
        params.put("displayName", UserSession.getUsername());
        params.put("userId", UserSession.getUserId());
        // Types 3 and 4 use inviteFriend with a ShopResult-typed body. All other types use
        // inviteFriendResult.
        if (type == 3 || type == 4) {
            enqueue(NetworkClient.getInstance().getService(FriendGroupService.class)
                    .inviteFriend(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseHandler<AddFriendResult<AddFriendResult.ShopResult>>() {
                        @Override
                        public void onSuccess(AddFriendResult<AddFriendResult.ShopResult> result) {
                            // A null result or null result.result still reports, with an empty
                            // message and a null name.
                            if (result != null && result.result != null) {
                                callback.onStringPairLoaded(result.result.msg, name);
                            } else {
                                callback.onStringPairLoaded("", null);
                            }
                            tipDialog.dismiss();
                            if (type == 3 || type == 4) {
                                // After the dialog closes, ChatManager reloads its friends.
                                ChatManager.getInstance().loadFriends();
                            }
                        }

                        @Override
                        public void onFailure(String message) {
                            super.onFailure(message);
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onNetworkError(Throwable error) {
                            super.onNetworkError(error);
                            tipDialog.dismiss();
                        }
                    }));
        } else {
            enqueue(NetworkClient.getInstance().getService(FriendGroupService.class)
                    .inviteFriendResult(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResponseHandler<AddFriendResult>() {
                        @Override
                        public void onFailure(String message) {
                            super.onFailure(message);
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onNetworkError(Throwable error) {
                            super.onNetworkError(error);
                            tipDialog.dismiss();
                        }

                        @Override
                        public void onSuccess(AddFriendResult result) {
                            // The response is not read. The listener always gets an empty message
                            // and a null name.
                            callback.onStringPairLoaded("", null);
                            tipDialog.dismiss();
                        }
                    }));
        }
    }

    /**
     * Maps type 1 to screenUsers, 2 to screenInterest, 3 to screenSociety and 4 to
     * screenSocietyUsers. Any other type returns null.
     */
    public Observable<Result<FriendBean>> selectFriendRequest(SocialFeedApi api, int type, Map<String, Object> params) {
        switch (type) {
            case 1:
                return api.screenUsers(params);
            case 2:
                return api.screenInterest(params);
            case 3:
                return api.screenSociety(params);
            case 4:
                return api.screenSocietyUsers(params);
            default:
                return null;
        }
    }

    public void setCallback(MapDataListener callback) {
        this.callback = callback;
    }

    /**
     * With data null, builds one marker of type 1 from matchBean.datas.data, so matchBean and its
     * nested data must then be non-null. Otherwise builds one marker per item in list order,
     * copying each item's type. An empty list yields an empty result.
     */
    public List<MarkerBean> buildNearbyMarkers(List<MapNPBean.MapNPBeanItemItem> data, MapMatchBean matchBean) {
        List<MarkerBean> markerBeans = new ArrayList<>();
        if (data == null) {
            MarkerBean bean = new MarkerBean();
            MapMatchBean.MapMatchBeanItemItem item = matchBean.datas.data;
            bean.avatar = item.avatar;
            bean.latitude = item.latitude;
            bean.longitude = item.longitude;
            bean.gender = item.gender;
            bean.id = item.id;
            bean.type = 1;
            markerBeans.add(bean);
        } else {
            for (int i = 0; i < data.size(); i++) {
                MarkerBean bean = new MarkerBean();
                bean.avatar = data.get(i).avatar;
                bean.latitude = data.get(i).latitude;
                bean.longitude = data.get(i).longitude;
                bean.gender = data.get(i).gender;
                bean.id = data.get(i).id;
                bean.type = data.get(i).type;
                markerBeans.add(bean);
            }
        }
        return markerBeans;
    }

    /**
     * Copies each friend into a marker except the one whose id equals userId. Each id must be
     * non-null. For example, [A, me, B] with userId = me gives markers for A and B.
     */
    public List<MarkerBean> buildFriendMarkers(List<FriendBean.FriendBeanItem> data, String userId) {
        List<MarkerBean> markerBeans = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).id.equals(userId)) {
                continue;
            }
            MarkerBean bean = new MarkerBean();
            bean.avatar = data.get(i).avatar;
            bean.latitude = data.get(i).latitude;
            bean.longitude = data.get(i).longitude;
            bean.gender = data.get(i).gender;
            bean.id = data.get(i).id;
            // type comes from getType() here, unlike the type field read in buildNearbyMarkers.
            bean.type = data.get(i).getType();
            markerBeans.add(bean);
        }
        return markerBeans;
    }

    /**
     * Both dialogs must be non-null, because every outcome dismisses both.
     */
    public static class GroupChatCreatedHandler extends ResponseHandler<CreateGroupBean> {
        public final FriendViewModel viewModel;
        public final ConfirmDialog baseDialog;
        public final String groupName;
        public final LoadingDialog loadingDialog;

        public GroupChatCreatedHandler(FriendViewModel friendViewModel, String groupName, LoadingDialog loadingDialog, ConfirmDialog confirmDialog) {
            this.viewModel = friendViewModel;
            this.groupName = groupName;
            this.loadingDialog = loadingDialog;
            this.baseDialog = confirmDialog;
        }

        @Override
        public void onSuccess(CreateGroupBean data) {
            // data.msg is passed as the Rong IM group target id and groupName as the chat title.
            // The chat opens on the top Activity before the dialogs close.
            RongIM.getInstance().startGroupChat(CommonUtils.getTopActivity(),data.msg,groupName);
            this.loadingDialog.dismiss();
            this.baseDialog.dismiss();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            this.loadingDialog.dismiss();
            this.baseDialog.dismiss();
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            this.loadingDialog.dismiss();
            this.baseDialog.dismiss();
        }
    }

    /**
     * Forwards the list to the view model's callback, so that callback must already be set.
     */
    public static class FastListHandler extends ResponseHandler<FastListBean> {
        public final FriendViewModel viewModel;

        public FastListHandler(FriendViewModel friendViewModel) {
            this.viewModel = friendViewModel;
        }

        @Override
        public void onSuccess(FastListBean data) {
            this.viewModel.callback.onFastListLoaded(data);
        }
    }
}
