/*
 * Shows one or two FriendFragment lists in a ViewPager, with the page set and tab labels chosen by
 * showMode. onCreate fills the fragment list, gives it to a TabPagerAdapter, and selects the first
 * visible tab from type. Later reloads go through each fragment's FriendListViewModel.loadByType.
 * A finger release outside the focused view publishes that view through viewLiveData. A true
 * confirmLiveData reloads the current page and is then reset to false.
 */
package com.welviren.dating.view.im;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.welviren.dating.R;

import app.adapter.TabPagerAdapter;
import app.base.RequestViewModel;
import app.databinding.BaseFriendBinding;
import app.home.FriendFragment;
import app.ui.BaseActivity;
import app.viewmodel.DialogViewModel;
import app.viewmodel.FriendListViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/friend")
public class FriendActivity extends BaseActivity<DialogViewModel, BaseFriendBinding> {
    /**
     * Pages in pager order, so index i is page i; the list is filled once in onCreate.
     */
    public List<Fragment> fragments = new ArrayList<>();
    public List<RadioButton> tabButtons = new ArrayList<>();
    /**
     * For showMode 0 and 2 this is the index of the first tab to select. For showMode 1 the value
     * 3 selects the first tab and any other value the second. For showMode 3 to 7 it is passed to
     * the single fragment.
     */
    @Autowired(name = "type")
    public int type;
    /**
     * Chooses the page set in onCreate; values outside 0 to 7 add no pages.
     */
    @Autowired(name = "showMode")
    public int showMode;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_friend;
    }

    /**
     * Reloads only the visible page. It expects at least one page, because fragments.get uses the
     * pager's current index. The cast assumes a FriendFragment's viewModel is a
     * FriendListViewModel.
     */
    public void refreshCurrentFragment() {
        Fragment fragment = fragments.get(binding.viewPager.getCurrentItem());
        if (fragment != null && fragment instanceof FriendFragment) {
            RequestViewModel model = ((FriendFragment) fragment).viewModel;
            if (model != null) {
                ((FriendListViewModel) model).loadByType();
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger release whose screen position lies outside the focused view's visible screen
        // rectangle, the focused view is posted to viewLiveData. For example, with focus bounds
        // (0,100)-(500,200), a release at y=350 posts it. The event is still dispatched normally
        // afterwards.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if (getCurrentFocus() != null) {
                Rect rect = new Rect();
                getCurrentFocus().getGlobalVisibleRect(rect);
                if (!(ev.getRawX() >= rect.left && ev.getRawX() <= rect.right && ev.getRawY() >= rect.top && ev.getRawY() <= rect.bottom)) {
                    viewModel.viewLiveData.setValue(getCurrentFocus());
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Indices outside the page list are ignored; a valid one moves the pager with animation.
     */
    public void selectPage(int index) {
        if (index >= 0 && index < fragments.size()) {
            binding.viewPager.setCurrentItem(index, true);
        }
    }

    /**
     * Reloads each page whose view model has pageType equal to idx, which may be several pages or
     * none. Pages whose view model is still null are skipped.
     */
    public void refreshByShowMode(int idx) {
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment instanceof FriendFragment) {
                RequestViewModel model = ((FriendFragment) fragment).viewModel;
                if (model != null && ((FriendListViewModel) model).pageType == idx) {
                    ((FriendListViewModel) model).loadByType();
                }
            }
        }
    }


    /**
     * Clicks the tab button first so that its checked state and click handling run, then moves the
     * pager to the same index. Indices outside tabButtons are ignored.
     */
    public void selectTab(int index) {
        if (index >= 0 && index < tabButtons.size()) {
            tabButtons.get(index).performClick();
            binding.viewPager.setCurrentItem(index, true);
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding.setActivity(this);
        binding.setViewModel(viewModel);

        // showMode 0 and 2 show pages of type 0 and 1, and showMode 1 shows types 3 and 5, each
        // with two tabs. showMode 3 to 7 show one page of the passed type, with only the first tab
        // visible and a mode-specific label.
        switch (showMode) {
            case 0:
            case 2:
                fragments.add(FriendFragment.newInstance(0, showMode));
                fragments.add(FriendFragment.newInstance(1, showMode));
                binding.tabOne.setText(getString(R.string.im_friend));
                binding.tabTwo.setText(getString(R.string.im_society));
                binding.tabThree.setVisibility(View.GONE);
                break;
            case 1:
                fragments.add(FriendFragment.newInstance(3, showMode));
                fragments.add(FriendFragment.newInstance(5, showMode));
                binding.tabOne.setText(getString(R.string.im_message_care));
                binding.tabTwo.setText(getString(R.string.im_fans));
                binding.tabThree.setVisibility(View.GONE);
                break;
            case 3:
                fragments.add(FriendFragment.newInstance(type, showMode));
                binding.tabOne.setText(getString(R.string.im_group_own_update));
                binding.tabThree.setVisibility(View.GONE);
                binding.tabTwo.setVisibility(View.GONE);
                break;
            case 4:
                fragments.add(FriendFragment.newInstance(type, showMode));
                binding.tabOne.setText(getString(R.string.im_group_exit_item));
                binding.tabThree.setVisibility(View.GONE);
                binding.tabTwo.setVisibility(View.GONE);
                break;
            case 5:
                fragments.add(FriendFragment.newInstance(type, showMode));
                binding.tabOne.setText(getString(R.string.im_group_select));
                binding.tabThree.setVisibility(View.GONE);
                binding.tabTwo.setVisibility(View.GONE);
                break;
            case 6:
                fragments.add(FriendFragment.newInstance(type, showMode));
                binding.tabOne.setText(getString(R.string.im_group_manager));
                binding.tabThree.setVisibility(View.GONE);
                binding.tabTwo.setVisibility(View.GONE);
                break;
            case 7:
                fragments.add(FriendFragment.newInstance(type, showMode));
                binding.tabOne.setText(getString(R.string.im_group_ban));
                binding.tabThree.setVisibility(View.GONE);
                binding.tabTwo.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setNoScroll(true);
        tabButtons.add(binding.tabOne);
        if (binding.tabTwo.getVisibility() == View.VISIBLE) {
            tabButtons.add(binding.tabTwo);
        }
        tabButtons.add(binding.tabTwo);
        if (binding.tabThree.getVisibility() == View.VISIBLE) {
            tabButtons.add(binding.tabThree);
        }

        // Picks the opening tab. With showMode 1 and type 3 the first tab opens. With showMode 0
        // and type 1 the second tab opens. Other modes stay on page 0, and selectTab ignores an
        // out-of-range type.
        if (showMode == 1) {
            if (type == 3) {
                selectTab(0);
            } else {
                selectTab(1);
            }
        } else if (showMode == 0 || showMode == 2) {
            selectTab(type);
        }

        // Resetting to false after the reload makes each true value cause exactly one refresh. The
        // false value this sets is observed again and does nothing.
        viewModel.confirmLiveData.observe(this, aBoolean -> {
            if (aBoolean) {
                refreshCurrentFragment();
                viewModel.confirmLiveData.setValue(false);
            }
        });
    }
}
