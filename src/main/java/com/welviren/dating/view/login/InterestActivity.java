/*
 * Runs the interest step of setup. initData hides the back icon, registers this activity as both
 * listeners and loads the first page of labels (lastId 1, 10 rows) in mode 0. Each label result
 * either fills the page or updates the existing labels, depending on displayMode. submitInterests
 * sends the chosen filters with the stored user id. onRefresh marks login_status "2", opens the
 * label step and finishes.
 */
package com.welviren.dating.view.login;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.InterestView;

import app.base.ui.BaseVmActivity;
import app.callback.InterestLabelListener;
import app.callback.RefreshListener;
import app.common.util.SpHelper;
import app.viewmodel.UserFilterViewModel;

@Route(path = "/com/interest")
public class InterestActivity extends BaseVmActivity<UserFilterViewModel, InterestView> implements InterestLabelListener, RefreshListener {

    @Override
    public void onUserMainPageLoaded(UserMainPagerBean data) {

    }

    @Override
    public int getTitleResId() {
        return R.string.register;
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    public void hideBackButton(){
        ((ImageView)findViewById(R.id.iv_back)).setVisibility(View.GONE);
    }

    @Override
    public void onInterestLabelSelected(InterestLabelBean data, String id) {
        // displayMode is read when the result arrives. A loadLabels call made before then changes
        // how an earlier result is shown.
        if(displayMode == 0)
            presenter.onPageLoaded(data.datas);
        else
            presenter.updateLabels(data.datas);
    }

    public void submitInterests(String lastId, String[] participantLabels, String consortCondition, String consortBudget, String consortViews) {
        showProgress(true);
        // The stored user id is inserted between the labels and the consort fields, and may be
        // null.
        viewModel.filterUsers(lastId,participantLabels, SpHelper.getInstance().getStringOrNull(InterestActivity.this,"id"),consortCondition,consortBudget,consortViews,progressDialog);
    }

    @Override
    public void onRefresh() {
        SpHelper.getInstance().putString(InterestActivity.this,"login_status","2");
        ARouter.getInstance().build("/com/label").navigation();
        finish();
    }

    /**
     * 0 fills the page, and any other value updates the labels. Each loadLabels call sets it.
     */
    public int displayMode = 0;

    public void loadLabels(int lastId, int rows, String[] participantLabels,int mode){
        showProgress(true);
        this.displayMode = mode;
        viewModel.loadInterestLabels(lastId, rows, participantLabels,progressDialog);
    }

    public String[] getDefaultLabels(){
        // Returns a one-element array holding an empty string.
        return new String[]{""};
    }

    @Override
    public void initData() {
        hideBackButton();
        viewModel.setResultListener(this);
        viewModel.setFilterListener(this);
        loadLabels(1,10,getDefaultLabels(),0);
    }

    /**
     * Returns the view model, not a binding.
     */
    public UserFilterViewModel getBinding() {
        return viewModel;
    }

    @Override
    public InterestView createPresenter() {
        return new InterestView();
    }
}
