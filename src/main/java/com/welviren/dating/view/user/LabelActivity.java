/*
 * Interest-label screen for the routed user. initData injects userId and registers this activity
 * as both the action listener and the user listener of UserInterestViewModel. It then loads that
 * user's main page and lets the UserLabelView presenter hide parts depending on userId. The loaded
 * page fills in the selected labels. Label lookups and saves go through the view model with the
 * progress dialog, and onRefresh resets the presenter.
 */
package com.welviren.dating.view.user;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.UserLabelView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.callback.InterestLabelListener;
import app.callback.RefreshListener;
import app.viewmodel.UserInterestViewModel;

@Route(path = "/com/user_label")
public class LabelActivity extends BaseVmActivity<UserInterestViewModel, UserLabelView> implements InterestLabelListener, RefreshListener {

    @Autowired(name = "userId")
    public String userId;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public int getTitleResId() {
        return R.string.person_label;
    }

    @Override
    public void initData() {
        // Injection precedes loadLabels and hideIfOwnProfile, both of which read userId.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        viewModel.setActionListener(this);
        viewModel.setUserListener(this);
        loadLabels();
        presenter.hideIfOwnProfile(userId);
    }

    public void loadLabels() {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadUserMainPage(userId, dialog);
    }

    @Override
    public UserLabelView createPresenter() {
        return new UserLabelView();
    }

    public void saveLabels(int gender, int page, String[] labels) {
        showProgress(false);
        viewModel.loadInterestLabels(gender, page, labels, progressDialog);
    }

    public void saveSelectedLabels(String[] labels) {
        showProgress(false);
        // Labels are saved for the stored "id" of the signed-in user, not for the routed userId.
        viewModel.addInterestLabels(labels, SpHelper.getInstance().getStringOrNull(this, "id"), progressDialog);
    }

    @Override
    public void onInterestLabelSelected(InterestLabelBean item, String gender) {
        presenter.bindLabelBean(item, gender);
    }

    @Override
    public void onRefresh() {
        presenter.reset();
    }

    @Override
    public void onUserMainPageLoaded(UserMainPagerBean item) {
        // The loaded page supplies both the user's gender and the labels to show as selected.
        presenter.showSelectedLabels(item.datas.gender, item.datas.labels);
    }
}
