/*
 * Shows a user's detail page opened by route with an id. initData injects that id, registers this
 * activity as the view model's callback, shows loading, calls blockUser with callback, and
 * observes userInfoLiveData through UserInfoPersonObserver. Relation changes, friend removal and
 * add-friend requests each show a loading dialog before calling the view model.
 * confirmDeleteFriend first asks for confirmation and then calls viewModel.addFriend(userId).
 * onRefresh hides the dialog and closes the page.
 */
package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.viewimpl.UserInfoDetailPersonView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.MapUserListener;
import app.callback.RefreshListener;
import app.ui.action.UserInfoPersonObserver;
import app.viewmodel.UserInfoDetailViewModel;
import app.common.util.AppUtils;

@Route(path = "/com/user_person_detail")
public class UserInfoDetailPersonActivity extends BaseVmActivity<UserInfoDetailViewModel, UserInfoDetailPersonView> implements RefreshListener, MapUserListener {

    @Autowired(name = "id")
    public String userId;

    public static SimpleBaseView getBaseView(UserInfoDetailPersonActivity activity) {
        return activity.view;
    }

    /**
     *
     * Displays a confirmation dialog before deleting a friend.
     * Shows loading and, on confirm, deletes the friend (addFriend sends deleteFriend).
     */
    public void confirmDeleteFriend() {
        ToastUtils.showConfirmDialog("确定要删除该好友吗？", view->{
            showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            viewModel.addFriend(userId);
        });

    }

    public String getProfileUserId() {
        return userId;
    }

    @Override
    public void onMapUserSelected(MapDialogUserBean msg) {

    }

    @Override
    public void onMapUserError(String msg) {
        // The message "-1" only hides the loading dialog; any other message goes to the view's
        // updateFollowState.
        if ("-1".equals(msg)) {
            hideLoading();
        } else {
            view.updateFollowState(msg);
        }

    }

    public void requestRelation(int action, int type) {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // Sends the page's userId with the stored current id, and action and type converted to
        // strings by AppUtils.intToString; callback receives the result.
        viewModel.updateFriendRelation(userId,SpHelper.getInstance().getStringOrNull(this,
                ""), AppUtils.intToString(action, ""), AppUtils.intToString(type, ""), callback);
    }

    @Override
    public int getTitleResId() {
        return R.string.user_detail_more;
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onRefresh() {
        hideLoading();
        this.finish();
    }

    @Override
    public UserInfoDetailPersonView createPresenter() {
        return new UserInfoDetailPersonView();
    }

    @Override
    public void initData() {
        // 注入路由参数
        ARouter.getInstance().inject(this);
        viewModel.setCallback(this);
        viewModel.enqueue(this);
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // userId must already be injected at the top of this method, because blockUser and every
        // later request send it.
        viewModel.blockUser(userId, callback);
        viewModel.userInfoLiveData.observe(this,new UserInfoPersonObserver(this));
    }

    public void loadDetailInfo() {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.requestAddFriend(userId);
    }
}
