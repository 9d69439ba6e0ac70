/*
 * Backs a user profile screen: diary logs, main-page data, background pictures, the signature,
 * like or relation changes and friend invites. Each request runs on the io scheduler and is
 * handled on the main thread. Most results go to profileCallback and the rest to friendCallback,
 * so both setters must be called before responses arrive. Every method that takes a QMUITipDialog
 * closes it on success, server failure and network error. uploadPicture chains a file upload into
 * a background update through BackgroundUpdateMapper, then reports backgroundPath.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.GroupBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.UserBgBean;
import com.welviren.dating.model.UserInfoBean;
import com.welviren.dating.model.UserMainPagerBean;

import app.base.RequestViewModel;
import app.callback.LogListener;
import app.callback.UserBgListener;
import app.common.util.FileUtils;
import app.core.UserSession;
import app.im.session.ChatManager;
import app.network.NetworkClient;
import app.network.api.DiaryService;
import app.network.api.FriendGroupService;
import app.network.api.PersonalMediaApi;
import app.network.api.SocialFeedApi;

import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserProfileViewModel extends RequestViewModel {
    /**
     * Receives the opinion-log result and the friend-invite success; set through
     * setFriendCallback.
     */
    public LogListener friendCallback;
    /**
     * Never assigned in this class; uploadPicture reports whatever value it holds when the chain
     * succeeds.
     */
    public String backgroundPath;

    /**
     * Receives most results here: logs, main-page data, background lists and the outcomes of
     * background and relation updates.
     */
    public UserBgListener profileCallback;
    public MutableLiveData<List<UserInfoBean>> userInfoList = new MutableLiveData<>();
    /**
     * Written through setPageIndex.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();
    public MutableLiveData<List<UserBgBean.UserBgBeanItem>> backgroundList = new MutableLiveData<>();

    public UserProfileViewModel(Application application) {
        super(application);
    }

    /**
     * Same diary request as fetchOpinionLogs, except for opinion "0". Only the datas list of the
     * response is passed on, to profileCallback.onLogItemsLoaded, and no dialog is involved.
     */
    public void fetchLogs(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("opinion", "0");
        enqueue(NetworkClient.getInstance().getService(DiaryService.class).
                getDiaryList(1, 1000, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<LogBean>() {
                    @Override
                    public void onSuccess(LogBean logBean) {
                        profileCallback.onLogItemsLoaded(logBean.datas);
                    }
                }));
    }

    /**
     * type is not sent; it is handed back unchanged to onUserMainPageUpdated so the caller can
     * tell which request produced the data. The callback runs and the dialog closes before the
     * friend data is cached in ChatManager. dialog must be non-null.
     */
    public void loadUserMainPager(String userId, int type, QMUITipDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class).selectUserMainPagerData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserMainPagerBean>() {
                    @Override
                    public void onSuccess(UserMainPagerBean complexBean) {
                        profileCallback.onUserMainPageUpdated(complexBean, type);
                        dialog.dismiss();
                        ChatManager.getInstance().saveFriends(complexBean.datas);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        dialog.dismiss();

                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Same request as fetchLogs with opinion "1". The whole LogBean goes to friendCallback, after
     * the dialog is dismissed when it is non-null.
     */
    public void fetchOpinionLogs(String userId, QMUITipDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("opinion", "1");
        enqueue(NetworkClient.getInstance().getService(DiaryService.class).
                getDiaryList(1, 1000, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DialogHandler<LogBean>(dialog) {
                    @Override
                    public void onSuccess(LogBean logBean) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        friendCallback.onLogItemLoaded(logBean);
                    }
                }));
    }

    /**
     * The success handler is empty, so a caller learns nothing back when the signature is saved.
     */
    public void updatePersonalSignature(String id, String signature) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("personalSignature", signature);

        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class).updatePersonalData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapDialogUserBean>() {
                    @Override
                    public void onSuccess(MapDialogUserBean backgroundsBean) {
                    }
                }));
    }

    /**
     * Both arguments are passed straight to queryBackgroundPictures, and the whole UserBgBean goes
     * to profileCallback.onUserBgLoaded.
     */
    public void loadBackgrounds(int page, int i) {
        enqueue(NetworkClient.getInstance().getService(PersonalMediaApi.class).
                queryBackgroundPictures(page, i)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<UserBgBean>() {
                    @Override
                    public void onSuccess(UserBgBean backgroundsBean) {
                        profileCallback.onUserBgLoaded(backgroundsBean);
                    }
                }));
    }

    /**
     * Goes through PersonalMediaApi.updatePersonalData, not the SocialFeedApi method of the same
     * name. On success the value just saved is handed to profileCallback.onLogItemsError after the
     * dialog closes.
     */
    public void updateBackground(String id, String picBackground, QMUITipDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("picBackground", picBackground);

        enqueue(NetworkClient.getInstance().getService(PersonalMediaApi.class).updatePersonalData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean backgroundsBean) {
                        dialog.dismiss();
                        profileCallback.onLogItemsError(picBackground);

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        dialog.dismiss();

                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }
                }));
    }

    public void uploadPicture(File file, String id, QMUITipDialog dialog) {
        // The whole file is read into memory and sent as image/jpeg. The part is named "file" and
        // its file name is the current time in milliseconds plus ".jpg".
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), FileUtils.readBytes(file));
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file",
                System.currentTimeMillis() + ".jpg", imageBody);
        PersonalMediaApi userApi = NetworkClient.getInstance().getService(PersonalMediaApi.class);

        // Upload the file first, then save it as the background picture
        enqueue(userApi.uploadFile(filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new BackgroundUpdateMapper(this, id, userApi))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        dialog.dismiss();
                        profileCallback.onLogItemsError(backgroundPath);

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        dialog.dismiss();

                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * friendId is sent as beLikedId and userId as focuserId. On success relationType is handed
     * back through profileCallback.onUserBgError after the dialog closes.
     */
    public void updateFriendRelation(String friendId, String userId, String friendTypes, String relationType, QMUITipDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        params.put("beLikedId", friendId);
        params.put("focuserId", userId);
        params.put("friendTypes", friendTypes);
        params.put("relationType", relationType);

        enqueue(NetworkClient.getInstance()
                .getService(SocialFeedApi.class)
                .operateLikes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean backgroundsBean) {
                        dialog.dismiss();
                        profileCallback.onUserBgError(relationType);
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }
                }));
    }

    public void setProfileCallback(UserBgListener profileCallback) {
        this.profileCallback = profileCallback;
    }

    public void setFriendCallback(LogListener friendCallback) {
        this.friendCallback = friendCallback;
    }

    /**
     * Maps gender to friendType: 1 or 2 sends "1", 3 sends "2", 4 sends "3", and any other value
     * sends none. Only 3 and 4 also add a members list holding just the current user. displayName
     * and userId in the request come from UserSession.
     */
    public void addFriend(String friendId, int gender, String displayName) {

        Map<String, Object> params = new HashMap<>();
        params.put("friendId", friendId);
        if (gender == 1 || gender == 2) {
            params.put("friendType", "1");
        } else if (gender == 3 || gender == 4) {
            params.put("friendType", "" + (gender - 1));

        }
        if (gender == 3 || gender == 4) {
            List<GroupBean> groupBeans = new ArrayList<>();
            groupBeans.add(new GroupBean(UserSession.getUserId(), UserSession.getUsername()));
            params.put("members", groupBeans);
        }
        params.put("displayName", UserSession.getUsername());
        params.put("userId", UserSession.getUserId());
        enqueue(NetworkClient.getInstance().getService(FriendGroupService.class)
                .inviteFriendResult(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<AddFriendResult>() {
                    @Override
                    public void onSuccess(AddFriendResult friendResult) {
                        // Called on every success; only the 3 and 4 cases also reload the friend
                        // list.
                        friendCallback.onLogEmpty();

                        if (gender == 3 || gender == 4) {
                            ChatManager.getInstance().loadFriends();
                        }

                    }
                }));
    }

    /**
     * Uses setValue, so it has to be called on the main thread, as LiveData requires.
     */
    public void setPageIndex(int position) {
        pageIndex.setValue(position);
    }
}
