/*
 * Shows a two-page ViewPager, with the interest fragment first and a SelectionSocietyFragment
 * second, opened on the page given by the "position" route extra. It fills the first page with
 * interest and label data. initData injects position, registers this activity as the view model's
 * callback and builds the pager, then requests page 1 of 10 items for both lists with a single
 * empty-string tag. Both replies arrive in onInterestLabelSelected and go to the first fragment,
 * which loads the data when the last request used type 0 and appends it otherwise. Page changes
 * only recolor the two tab titles.
 */
package com.welviren.dating.view.main;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;
import com.welviren.dating.viewimpl.SelectionDetailView;

import app.adapter.TabPagerAdapter;
import app.base.ui.BaseVmActivity;
import app.callback.InterestLabelListener;
import app.home.SelectionSocietyFragment;
import app.viewmodel.SelectionPresenter;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/selection_detail")
public class SelectionDetailActivity extends BaseVmActivity<SelectionPresenter,SelectionDetailView>implements ViewPager.OnPageChangeListener
,InterestLabelListener {

    /**
     * Stays 0 when the extra is missing, since the injector falls back to the field's current
     * value.
     */
    @Autowired(name = "position")
    public int position;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    /**
     * Index 0 must hold the interest fragment, as getFirstFragment casts it to that type.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Type of the last load call; onInterestLabelSelected reads it to choose between load and
     * append.
     */
    public int tabIndex = 0;

    @Override
    public void initData() {
        // Must run before setupViewPager, which opens the pager at position.
        ARouter.getInstance().inject(this);
        viewModel.setCallback(this);
        setupViewPager();
        loadInterests(1,10,getDefaultIds(),0,"interest");
        loadLabels(1,10,getDefaultIds(),0,"label");
    }

    public String[] getDefaultIds(){
        return new String[]{""};
    }

    public void setupViewPager(){
        app.home.SelectionPresenter interestFragment = new app.home.SelectionPresenter();
        SelectionSocietyFragment mainPageFragment  = new SelectionSocietyFragment();
        fragments.add(interestFragment);
        fragments.add(mainPageFragment);
        TabPagerAdapter adapter  = new TabPagerAdapter(getSupportFragmentManager(),fragments);
        this.presenter.binding.viewPager.setAdapter(adapter);
        // Registered so each page change recolors the tab titles through onPageSelected.
        this.presenter.binding.viewPager.addOnPageChangeListener(this);
        this.presenter.binding.viewPager.setCurrentItem(position);
    }

    public void loadInterests(int pageIndex, int pageSize,String[] tags,int type,String pageName) {
        showProgress(true);
        tabIndex = type;
        viewModel.fetchInterests(pageIndex,pageSize,tags,progressDialog,pageName);
    }

    public void loadLabels(int pageIndex, int pageSize,String[] tags,int type,String pageName) {
        showProgress(true);
        tabIndex = type;
        viewModel.fetchLabels(pageIndex,pageSize,tags,progressDialog,pageName);
    }

    /**
     * Page 0 gives the first title text_main_color and the second im_message_title; any other
     * index swaps the two, so page 1 highlights the second title.
     */
    public void updateTabColors(int type){
        this.presenter.binding.firstTabTitle.setTextColor(type==0?getResources().getColor(R.color.text_main_color): getResources().getColor(R.color.im_message_title));
        this.presenter.binding.secondTabTitle.setTextColor(type==0?getResources().getColor(R.color.im_message_title): getResources().getColor(R.color.text_main_color));
    }

    public app.home.SelectionPresenter getFirstFragment(){
        return ((app.home.SelectionPresenter)fragments.get(0));
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        updateTabColors(i);
    }

    @Override
    public SelectionDetailView createPresenter() {
        return new SelectionDetailView();
    }

    @Override
    public void onInterestLabelSelected(InterestLabelBean bean,String pageName) {
        // Both branches target fragment 0, whichever page is showing.
        if (tabIndex==0) {
            getFirstFragment().onInterestDataLoaded(bean.datas,pageName);
        }else{
            getFirstFragment().appendData(bean.datas,pageName);
        }
    }

    @Override
    public void onUserMainPageLoaded(UserMainPagerBean bean) {

    }
}
