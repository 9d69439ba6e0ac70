/*
 * Runs the network requests behind a user dialog: changing a like relation with operateLikes,
 * setting a friend type with agreeFriendRequest, and loading a user's details. Each request
 * dismisses the passed QMUITipDialog on a server failure, a network error or success. On success
 * it reports to the MapDialogListener in callback: tab 0 after a relation change, tab 1 after a
 * friend type change, and the loaded bean for user details. callback has to be set before a
 * request succeeds, because onSuccess calls it without a null check.
 */
package app.viewmodel;

import android.app.Application;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.callback.MapDialogListener;
import app.im.session.ChatManager;
import app.network.NetworkClient;
import app.network.api.FriendGroupService;
import app.network.api.SocialFeedApi;
import app.common.util.AppUtils;

import java.util.HashMap;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserDialogModel extends RequestViewModel {
    /**
     * Receiver of successful results; it starts null and is set through setCallback or directly.
     */
    public MapDialogListener callback;

    public UserDialogModel(Application application) {
        super(application);
    }

    // 修改关系
    public void updateRelation(String beLikedId, String focuserId, String focuserType, String relationType, QMUITipDialog dialog) {
        // beLikedId and focuserId go into the map here, while friendTypes and relationType are
        // handed with it to putAndGetClient, whose client sends operateLikes.
        HashMap<String, String> params = AppUtils.hashMapOf("beLikedId", beLikedId, "focuserId", focuserId);
        enqueue(AppUtils.putAndGetClient(params, "friendTypes", focuserType, "relationType", relationType).getService(SocialFeedApi.class)
                .operateLikes(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        callback.onDialogTabChanged(0);
                        dialog.dismiss();
                    }
                }));
    }

    // 修改好友类型
    public void updateFriendType(String ids, String friendType, String userId, QMUITipDialog dialog) {
        // ids is sent as friendId unchanged, and userId is handed with params to putAndGetService.
        HashMap<String, String> params = AppUtils.hashMapOf("friendId", ids, "friendType", friendType);
        enqueue(((FriendGroupService) AppUtils.putAndGetService(params, "userId", userId, FriendGroupService.class)).agreeFriendRequest(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(SuccessBean successBean) {
                        callback.onDialogTabChanged(1);
                        dialog.dismiss();
                    }
                }));
    }

    public void setCallback(MapDialogListener callback) {
        this.callback = callback;
    }

    // 获取用户详细信息
    public void loadUserDialog(String userId, QMUITipDialog dialog) {
        HashMap<String, String> params = AppUtils.hashMapOf("id", userId);
        enqueue(NetworkClient.getInstance().getService(SocialFeedApi.class)
                .getPersonalDataByTaId(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler<MapDialogUserBean>() {
                    @Override
                    public void onFailure(String error) {
                        super.onFailure(error);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable throwable) {
                        super.onNetworkError(throwable);
                        dialog.dismiss();
                    }

                    @Override
                    public void onSuccess(MapDialogUserBean mapDialogBean) {
                        // The callback gets the bean first and the dialog closes, then
                        // mapDialogBean.datas is saved through ChatManager, as the friend lists
                        // are.
                        callback.onDialogUserClick(mapDialogBean);
                        dialog.dismiss();

                        ChatManager.getInstance().saveFriends(mapDialogBean.datas);
                    }
                }));
    }
}
