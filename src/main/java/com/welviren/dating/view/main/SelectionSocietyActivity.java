/*
 * Screen on the /com/selection_society route that loads interest labels through its view model and
 * passes the results to its presenter. initData injects the routed type before anything reads it,
 * then attaches the view, sets the title and starts the first load. Later loads go through
 * loadLabels. Results come back through InterestLabelListener, where the tag decides whether the
 * labels are appended or sent to refreshInterests.
 */
package com.welviren.dating.view.main;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.SelectionSocietyView;

import app.base.ui.BaseVmActivity;
import app.callback.InterestLabelListener;
import app.viewmodel.SelectionPresenter;

@Route(path = "/com/selection_society")
public class SelectionSocietyActivity extends BaseVmActivity<SelectionPresenter, SelectionSocietyView> implements InterestLabelListener {

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Autowired(name = "type")
    public int type;

    public int getType() {
        return type;
    }

    public void loadLabels(int currentPage, int requestCode, String[] ids) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // Type 0 maps to the argument 3 and any other type to 4, the same mapping initData uses.
        // The last argument is 1 here, not the 0 that initData passes.
        viewModel.loadInterestLabels(currentPage, requestCode, type == 0 ? 3 : 4, ids, dialog, 1);
    }

    @Override
    public void initData() {
        // This must run first, because type stays at its default 0 until injection and the title
        // and first load both read it.
        ARouter.getInstance().inject(this);
        viewModel.attachView(this);
        presenter.updateTitle(type);
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadInterestLabels(1, 10, type == 0 ? 3 : 4, null, dialog, 0);
    }

    public SelectionPresenter getPresenter() {
        return viewModel;
    }

    @Override
    public SelectionSocietyView createPresenter() {
        return new SelectionSocietyView();
    }

    @Override
    public void onInterestLabelSelected(InterestLabelBean model, String tag) {
        // Tag "0" appends the new labels. Any other tag passes them to refreshInterests instead.
        if (tag.equals("0")) {
            presenter.appendInterests(model.datas);
        } else {
            presenter.refreshInterests(model.datas);
        }
    }

    @Override
    public void onUserMainPageLoaded(UserMainPagerBean model) {

    }
}
