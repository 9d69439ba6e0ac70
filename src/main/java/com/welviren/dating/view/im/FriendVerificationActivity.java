/*
 * Loads dialog data for the user whose id arrives in the "id" extra and shows the results through
 * a FriendVerificationView. initData injects the extras, registers this activity as the view
 * model's MapDialogListener, shows a loading tip and starts the load. User clicks and tab changes
 * reported by the view model go straight to the view. Both submit methods show the loading tip
 * before sending a relation or friend-type update.
 */
package com.welviren.dating.view.im;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.viewimpl.FriendVerificationView;

import app.base.ui.BaseVmActivity;
import app.callback.MapDialogListener;
import app.viewmodel.UserDialogModel;

@Route(path = "/com/friend_pass")
public class FriendVerificationActivity extends BaseVmActivity<UserDialogModel, FriendVerificationView> implements MapDialogListener {

    @Autowired(name = "id")
    public String userId;

    @Override
    public FriendVerificationView createPresenter() {
        return new FriendVerificationView();
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.im_friend_verification;
    }

    @Override
    public void initData() {
        // userId is read a few lines below, so the extras are injected before that.
        ARouter.getInstance().inject(this);
        viewModel.setCallback(this);
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadUserDialog(userId, callback);
    }

    @Override
    public void onDialogUserClick(MapDialogUserBean item) {
        view.showUserInfo(item);
    }

    @Override
    public void onDialogTabChanged(int index) {
        view.onVerifyResult(index);
    }

    public void submitVerification(String reason, String label, String type, String relation) {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.updateRelation(reason, label, type, relation, callback);
    }


    /**
     * Unlike submitVerification, this sends the userId of the opened user along with label and
     * type.
     */
    public void submitVerificationWithNote(String reason, String label, String type) {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.updateFriendType(userId, label, type, callback);
    }


}
