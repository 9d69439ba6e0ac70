package com.welviren.dating.view.user;

import android.view.KeyEvent;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.viewimpl.UserInfoDetailView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.callback.RefreshListener;
import app.ui.action.UserInfoObserver;
import app.viewmodel.UserInfoDetailViewModel;
import app.common.util.AppUtils;

@Route(path = "/com/user_detail")
public class UserInfoDetailActivity extends BaseVmActivity<UserInfoDetailViewModel, UserInfoDetailView> implements RefreshListener {

    @Autowired(name = "id")
    public String userId;

    /**
     * Returns the view of the given activity.
     */
    public static SimpleBaseView getBaseView(UserInfoDetailActivity activity) {
        return activity.view;
    }

    /**
     * Submits the user profile form data to the server.
     * Collects data from the UI views via the binding.
     */
    public void submitDetail() {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.saveUserProfile(
                view.binding.firstDetailText.getText().toString(),
                view.binding.secondDetailText.getText().toString(),
                view.binding.thirdDetailText.getText().toString(),
                view.binding.fourthDetailText.getText().toString(),
                view.binding.fifthDetailText.getText().toString(),
                view.binding.sixthDetailText.getText().toString(),
                view.binding.seventhDetailText.getText().toString(),
                view.binding.eighthDetailText.getText().toString(),
                view.binding.ninthDetailText.getText().toString(),
                AppUtils.isChecked(view.binding.firstOptionText, "")?"1":"2",
                AppUtils.isChecked(view.binding.secondOptionText, "")?"2":"1",
                parseChildCount(view.binding.childCountText.getText().toString()),
                view.binding.tenthDetailText.getText().toString(),
                AppUtils.isChecked(view.binding.thirdOptionText, "")?"1":"2",
                view.binding.firstCheckBox.isChecked()?"0":"1",
                view.binding.secondCheckBox.isChecked()?"0":"1",
                SpHelper.getInstance().getStringOrNull(this, ""),
                callback);
    }

    /**
     * Callback triggered when data refresh is successful.
     * Closes the current activity.
     */
    @Override
    public void onRefresh() {
        finish();
    }

    /**
     * Maps the UI-displayed child count string to the specific code expected by the API.
     *
     * @param childCount The string representation of child count (e.g., "1个子女", "无子女").
     * @return The code string suitable for the backend (e.g., "2", "1"), or an empty string if unknown.
     */
    public String parseChildCount(String childCount) {
        switch (childCount) {
            case "无子女":
                return "1";
            case "1个子女":
                return "2";
            case "2个子女":
                return "3";
            case "3个子女":
                return "4";
            case "多个子女":
                return "5";
        }
        return "";
    }

    /**
     * Handles KeyEvents. specifically for the Back button.
     * Currently, it simply delegates to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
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
    public UserInfoDetailView createPresenter() {
        return new UserInfoDetailView();
    }

    @Override
    public void initData() {
        // 1. Inject Parameters.
        // Parse intent extras to populate @Autowired fields (e.g., userId).
        ARouter.getInstance().inject(this);

        // 2. Set Callback.
        // Register 'this' as the listener for refresh events from the ViewModel.
        viewModel.setCallback(this);

        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.blockUser(userId, callback);

        viewModel.userInfoLiveData.observe(this,new UserInfoObserver(this));
        // 3. Set Back Button Listener.
        // Submits the form when the back arrow is clicked.
        findViewById(R.id.iv_back).setOnClickListener(view -> {
            submitDetail();
        });

    }

    public String getProfileUserId() {
        return userId;
    }
}
