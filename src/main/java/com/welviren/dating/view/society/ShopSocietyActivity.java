/*
 * A shop or society page with a member grid and three tabbed fragments for info, pictures and
 * video, and activities. initData injects the routed type and id, then builds the title bar, the
 * grid and the tabs before starting the view model's loads. Results come back through the
 * ShopListener callbacks, which write into the view and straight into the fragments. Those
 * fragments are found by their fixed index in the fragments list. On each resume the status bar,
 * title bar and tab colours are set from shopType.
 */
package com.welviren.dating.view.society;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import app.adapter.TabPagerAdapter;
import app.adapter.UserInfoAdapter;
import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.ShopListener;
import app.home.ActiveUserFragment;
import app.home.ShopInfoFragment;
import app.home.SocietyPicFragment;
import app.viewmodel.ShopSocietyViewModel;
import com.welviren.dating.R;
import com.welviren.dating.model.ActiveDetailBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.UserInfoBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.ShopSocietyView;
import com.qmuiteam.qmui.widget.QMUITabSegment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/shop_society")
public class ShopSocietyActivity extends BaseVmActivity<ShopSocietyViewModel, ShopSocietyView> implements ShopListener, ViewPager.OnPageChangeListener {
    @Autowired(name = "type")
    public String shopType;
    @Autowired(name = "id")
    public String shopId;
    public UserInfoAdapter userAdapter;
    /**
     * The order is fixed by initTabs as 0 info, 1 pictures and video, 2 activities; the typed
     * getters below rely on that order.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Set in initTitleBar2 and later recoloured by applyThemeColor on resume.
     */
    public RelativeLayout titleBar;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void initData() {
        // Must run first, since shopId and shopType are null until injection and every later step
        // reads them.
        ARouter.getInstance().inject(this);
        viewModel.setListener(this);
        initTitleBar2();
        initUserList();
        initTabs();
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.loadUserMainPager(shopId,listener);
        // The routed type is sent reduced by one: "4" becomes "3". A type that is not an integer
        // makes parseInt throw.
        viewModel.loadFriendShop(shopId,(Integer.parseInt(shopType)-1)+"");
        viewModel.updateFriendSilently(shopId, SpHelper.getInstance().getStringOrNull(this, "id"), "4");
    }

    public ShopInfoFragment getInfoFragment() {
        // Calling any of these getters before initTabs has filled the list throws
        // IndexOutOfBoundsException.
        return (ShopInfoFragment) fragments.get(0);
    }

    public SocietyPicFragment getPicVideoFragment() {
        return (SocietyPicFragment) fragments.get(1);
    }

    public ActiveUserFragment getActiveFragment() {
        return (ActiveUserFragment) fragments.get(2);
    }

    public void initTabs() {
        Fragment infoFragment = new ShopInfoFragment();
        Fragment picVideoFragment = new SocietyPicFragment();
        Fragment activeFragment = new ActiveUserFragment();

        // One Bundle holding the shop id is shared by all three fragments.
        Bundle arguments = new Bundle();
        arguments.putString("id", shopId);

        infoFragment.setArguments(arguments);
        picVideoFragment.setArguments(arguments);
        activeFragment.setArguments(arguments);

        fragments.add(infoFragment);
        fragments.add(picVideoFragment);
        fragments.add(activeFragment);
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        view.binding.viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every fragment alive while the user swipes.
        // onUserMainPageShown depends on that, because it writes into each fragment's binding.
        view.binding.viewPager.setOffscreenPageLimit(2);

        view.binding.tabSegment.setHasIndicator(true);
        view.binding.tabSegment.setIndicatorPosition(false);
        view.binding.tabSegment.setIndicatorWidthAdjustContent(true);

        view.binding.tabSegment.addTab(new QMUITabSegment.Tab(getResources().getString(R.string.shop_info)));
        view.binding.tabSegment.addTab(new QMUITabSegment.Tab(getResources().getString(R.string.shop_pic_video)));
        view.binding.tabSegment.addTab(new QMUITabSegment.Tab(getResources().getString(R.string.shop_active)));
        view.binding.tabSegment.setupWithViewPager(view.binding.viewPager, false);

        view.binding.viewPager.addOnPageChangeListener(this);

        // The page opens on the pictures and video tab, at index 1.
        view.binding.viewPager.setCurrentItem(1);
    }

    public void initUserList() {
        // Lays the member list out as a four-column grid.
        ToastUtils.setupGridLayout(this, view.binding.userRecycler, 4);
        // The adapter is built on viewModel.userList, the same list that appendUsers adds to
        // before notifying.
        userAdapter = new UserInfoAdapter(R.layout.item_user_info, viewModel.userList);
        view.binding.userRecycler.setAdapter(userAdapter);
    }

    @Override
    public void onUserMainPageShown(UserMainPagerBean userMainPagerBean) {
        view.bindMainPager(userMainPagerBean);

        ShopInfoFragment infoFragment = getInfoFragment();
        // The id, nickname and age come from the bean. The tag and intro below are fixed text, not
        // server data.
        infoFragment.binding.tvId.setText(userMainPagerBean.datas.id);
        infoFragment.binding.tvNickname.setText(userMainPagerBean.datas.nickname);
        infoFragment.binding.tvAge.setText(userMainPagerBean.datas.age);
        infoFragment.binding.tvTag.setText("锻炼");
        infoFragment.binding.tvIntro.setText("花生鸟语社团是为花鸟爱好者提供的一个讨论花鸟知识的场所，在这里大家可以分享自己的花草种植或养鸟方面的心得体会，也可以提出自己在花鸟方面的问题.");
        getPicVideoFragment().showPics(userMainPagerBean.datas.picVideo);
        getActiveFragment().addArticles(userMainPagerBean.datas.activity);

    }

    @Override
    public void onShopError(String error) {
        // The error string is passed on to updateFollowState rather than shown as an error
        // message.
        view.updateFollowState(error);
    }

    @Override
    public void onActiveDetailLoaded(ActiveDetailBean activeDetailBean) {

    }

    @Override
    public void onShopEmpty() {
        view.resetLabel();
    }

    @Override
    public void onShopRefreshed(boolean success) {

    }

    @Override
    public int getTitleResId() {
        return R.string.shop;
    }

    /**
     * Shows loading, then sends start and page_border as strings to changeRelation along with the
     * current user id from SpHelper and the shared listener.
     */
    public void requestUserPage(String shopId, int start, int page_border) {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.changeRelation(shopId, SpHelper.getInstance().getStringOrNull(this, "id"), start + "", page_border + "", listener);
    }

    /**
     * Shows loading and passes the id, status and lastTime through unchanged to
     * viewModel.addFriend.
     */
    public void requestActivities(String shopId, int status, String lastTime) {
        showLoading(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.addFriend(shopId, status, lastTime, listener);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Colours are reapplied on every resume, not only once after creation.
        applyThemeByType();
    }

    public void applyThemeByType() {
        // Only types "3" and "4" recolour the page; any other type keeps the default colours.
        switch (shopType) {
            case "3":
                applyThemeColor(R.color.society);
                break;
            case "4":
                applyThemeColor(R.color.shop);
                break;

        }
    }

    /**
     * res is a colour resource. The status bar, title bar and selected tab text take it,
     * unselected tabs use text_main_color, and notifyDataChanged makes the tabs redraw.
     */
    public void applyThemeColor(int res) {
        CommonUtils.setStatusBarColor(this, res);
        titleBar.setBackgroundColor(getResources().getColor(res));
        view.binding.tabSegment.setDefaultNormalColor(getResources().getColor(R.color.text_main_color));
        view.binding.tabSegment.setDefaultSelectedColor(getResources().getColor(res));
        view.binding.tabSegment.notifyDataChanged();
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public ShopSocietyView createPresenter() {
        return new ShopSocietyView();
    }

    public void initTitleBar2() {
        // White title text and a white back icon are used because the title bar is drawn over the
        // theme colour.
        titleBar = findViewById(R.id.rl_title);
        TextView title = findViewById(R.id.tv_title);
        title.setTextColor(getResources().getColor(R.color.white));
        ImageView back_iv = findViewById(R.id.iv_back);
        back_iv.setImageResource(R.mipmap.icon_back_white);
    }

    @Override
    public void onShopItemClick(ShopBean shopBean) {
        view.bindShop(shopBean);
    }

    public void appendUsers(List<UserInfoBean> content) {
        // Appends to the list held by viewModel.userList, which the adapter shares, then redraws
        // the whole grid.
        viewModel.userList.getValue().addAll(content);
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isImmersive() {
        return true;
    }
}
