/*
 * Loads interest and label lists for a selection screen and feeds the replies to the SelectionView
 * presenter. initData registers this activity as the view model's callback, then requests page 1
 * of 10 items for both pages with a single empty-string tag and type 0. Each reply reaches
 * onInterestLabelSelected, which appends items when the last load used type 0 and refreshes them
 * otherwise.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welviren.dating.R;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.SelectionView;

import app.base.ui.BaseVmActivity;
import app.callback.InterestLabelListener;
import app.viewmodel.SelectionPresenter;

@Route(path = "/com/selection")
public class SelectionActivity extends BaseVmActivity<SelectionPresenter,SelectionView>implements InterestLabelListener {

    @Override
    public int getTitleResId() {
        return R.string.selection;
    }

    @Override
    public int getLayoutResource() {
        return 0;
    }

    /**
     * Set by the most recent load call and read by every reply, so with overlapping loads the last
     * type chosen applies to both replies.
     */
    public int selectionType = 0;

    @Override
    public void initData() {
        viewModel.setCallback(this);
        loadInterests(1,10,getDefaultIds(),0,"interest");
        loadLabels(1,10,getDefaultIds(),0,"label");
    }

    public SelectionPresenter getPresenter() {
        return viewModel;
    }

    public String[] getDefaultIds(){
        return new String[]{""};
    }

    @Override
    public SelectionView createPresenter() {
        return new SelectionView();
    }

    public void loadInterests(int pageIndex, int pageSize,String[] tags,int type,String pageName) {
        showProgress(true);
        selectionType = type;
        viewModel.fetchInterests(pageIndex,pageSize,tags,progressDialog,pageName);
    }

    public void loadLabels(int pageIndex, int pageSize,String[] tags,int type,String pageName) {
        showProgress(true);
        selectionType = type;
        viewModel.fetchLabels(pageIndex,pageSize,tags,progressDialog,pageName);
    }

    @Override
    public void onInterestLabelSelected(InterestLabelBean bean, String pageName) {
        if (selectionType==0) {
            presenter.appendItems(bean.datas,pageName);
        }else{
            presenter.refreshItems(bean.datas,pageName);
        }
    }

    @Override
    public void onUserMainPageLoaded(UserMainPagerBean bean) {

    }
}
