/*
 * A detail screen for one activity entry. initData injects the routed "id", registers this
 * activity as the ShopSocietyViewModel's listener and starts loading that entry's detail while a
 * loading dialog shows. Of the ShopListener callbacks, only onActiveDetailLoaded has a body; it
 * hands the result to the view to bind.
 */
package com.welviren.dating.view.society;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import app.base.ui.BaseVmActivity;
import app.callback.ShopListener;
import app.viewmodel.ShopSocietyViewModel;
import com.welviren.dating.model.ActiveDetailBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.ShopSocietyDetailView;

@Route(path = "/com/shop_society_detail")
public class ShopSocietyDetailActivity extends BaseVmActivity<ShopSocietyViewModel, ShopSocietyDetailView> implements ShopListener {

    @Autowired(name = "id")
    public String activeId;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void initData() {
        // activeId is null until this injection, so it must come before the load request below.
        ARouter.getInstance().inject(this);
        viewModel.setListener(this);
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadActiveDetail(activeId,listener);
    }

    @Override
    public ShopSocietyDetailView createPresenter() {
        return new ShopSocietyDetailView();
    }

    /**
     * The shared ShopListener also carries shop page callbacks, and this screen gives them empty
     * bodies.
     */
    @Override
    public void onUserMainPageShown(UserMainPagerBean userMainPagerBean) {

    }

    @Override
    public void onShopError(String error) {

    }

    @Override
    public void onShopItemClick(ShopBean shopBean) {

    }

    @Override
    public void onShopEmpty() {

    }

    @Override
    public void onShopRefreshed(boolean success) {

    }

    @Override
    public void onActiveDetailLoaded(ActiveDetailBean activeDetailBean) {
        // The loaded detail goes to ShopSocietyDetailView to be displayed.
        view.bindDetail(activeDetailBean);
    }

    @Override
    public boolean isImmersive(){
        return true;
    }
}
