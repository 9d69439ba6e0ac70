/*
 * Loads a user's main page data and reads, adds and removes that user's interest labels through
 * SocialFeedApi and ProfileApi. Loads report to userListener, while add and remove only call
 * actionListener.onRefresh, leaving the caller to reload; both listeners must be set before
 * responses arrive. Each request runs on io, delivers on the main thread, is passed to enqueue,
 * and closes the given dialog on success, failure or network error.
 */
package app.viewmodel;

import android.app.Application;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;

import app.base.RequestViewModel;
import app.dialog.LoadingDialog;
import app.callback.InterestLabelListener;
import app.callback.RefreshListener;
import app.network.NetworkClient;
import app.network.api.ProfileApi;
import app.network.api.SocialFeedApi;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.HashMap;
import java.util.Map;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInterestViewModel extends RequestViewModel {
    /**
     * Receives loaded data: the main page bean and the label query result.
     */
    public InterestLabelListener userListener;
    /**
     * Receives only a refresh signal after a label is added or removed.
     */
    public RefreshListener actionListener;

    public UserInterestViewModel(Application application) {
        super(application);

    }

    /**
     * 获取用户主页所有数据
     *
     * @param id      用户ID
     * @param tipDialog dialog
     */
    public void loadUserMainPage(String id, QMUITipDialog tipDialog) {
        // The id goes in the map to selectUserMainPagerData; on success the listener runs before
        // the dialog is dismissed.
        Map params = new HashMap<>();
        params.put("id", id);
        enqueue(
                NetworkClient.getInstance().getService(SocialFeedApi.class).selectUserMainPagerData(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<UserMainPagerBean>() {
                            @Override
                            public void onSuccess(UserMainPagerBean getUserLabelBean) {

                                userListener.onUserMainPageLoaded(getUserLabelBean);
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
                        })
        );
    }

    /**
     * 兴趣标签修改
     *
     * @param label   兴趣爱好标签ID
     * @param id      用户ID
     * @param loadingDialog dialog
     */
    public void addInterestLabels(String[] label, String id, android.app.Dialog loadingDialog) {

        // The label array goes under interestId together with fixed labelType "1" and loginStatus
        // "3"; removeInterestLabels builds the identical map and differs only in calling
        // saveInterest instead of updateUserInterest.
        Map params = new HashMap<>();
        params.put("interestId", label);
        params.put("labelType", "1");
        params.put("loginStatus", "3");
        params.put("userId", id);

        enqueue(
                NetworkClient.getInstance()
                        .getService(ProfileApi.class)
                        .updateUserInterest(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<InterestLabelBean>() {
                            @Override
                            public void onSuccess(InterestLabelBean labelBean) {
                                //添加标签
                                actionListener.onRefresh();
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String message) {
                                // The base handler runs first; neither listener is told of a
                                // failure.
                                super.onFailure(message);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                loadingDialog.dismiss();
                            }

                        })
        );
    }

    /**
     * 获取用户权限兴趣爱好标签
     *
     * @param page
     * @param rows
     * @param interestlabel
     */
    public void loadInterestLabels(int page, int rows, String[] interestlabel, android.app.Dialog loadingDialog) {

        // Builds the same map as the filter screen's loadInterestLabels, but sends it to
        // queryInterestLabels and reports to userListener.onInterestLabelSelected with an empty
        // second argument.
        Map params = new HashMap<>();
        params.put("id", interestlabel);
        enqueue(
                NetworkClient.getInstance().getService(ProfileApi.class).queryInterestLabels(page, rows, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<InterestLabelBean>() {
                            @Override
                            public void onSuccess(InterestLabelBean labelBean) {
                                userListener.onInterestLabelSelected(labelBean, "");
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                loadingDialog.dismiss();
                            }

                        })
        );

    }

    /**
     * 删除兴趣爱好标签
     *
     * @param label         兴趣爱好标签ID
     * @param id            用户ID
     * @param loadingDialog dialog
     */
    public void removeInterestLabels(String[] label, String id, android.app.Dialog loadingDialog) {
        // The request goes to saveInterest; on success actionListener.onRefresh runs before the
        // dialog closes, as in addInterestLabels.
        Map params = new HashMap<>();
        params.put("interestId", label);
        params.put("labelType", "1");
        params.put("loginStatus", "3");
        params.put("userId", id);

        enqueue(
                NetworkClient.getInstance()
                        .getService(ProfileApi.class)
                        .saveInterest(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<InterestLabelBean>() {
                            @Override
                            public void onSuccess(InterestLabelBean labelBean) {
                                //删除标签返回刷新兴趣爱好标签
                                actionListener.onRefresh();
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                loadingDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                loadingDialog.dismiss();
                            }

                        })
        );

    }

    /**
     * Replaces any earlier listener; handlers read the field when the response arrives, so it must
     * be set before then.
     */
    public void setUserListener(InterestLabelListener userListener) {
        this.userListener = userListener;
    }

    /**
     * Replaces any earlier listener; both label changes call it unchecked on success.
     */
    public void setActionListener(RefreshListener actionListener) {
        this.actionListener = actionListener;
    }
}
