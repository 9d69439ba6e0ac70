/*
 * Hosts five tab pages. onCreate fills fragments in tab order and shows tab 0 or 2 depending on
 * the "findFriend" extra; showTab then hides and shows fragments in one transaction, finding each
 * one by its class's simple name. Index 4 instead opens the person page and clicks the button for
 * the previous tab. onActivityResult passes search filters that come with request code 2 to the
 * first fragment.
 */
package com.welviren.dating.view.main;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;

import app.databinding.MainBaseBinding;
import app.home.AllMarkersFragment;
import app.home.HomePagerFragment;
import app.home.MeFragment;
import app.home.SearchPagerFragment;
import app.home.TimelineTabFragment;
import app.im.session.AppUpdateManager;
import app.ui.BaseActivity;
import app.core.UserSession;
import app.viewmodel.MainViewModel;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/com/main")
public class MainActivity extends BaseActivity<MainViewModel, MainBaseBinding> {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_main;
    }

    public void startAnimation() {
        binding.firstTabButton.scheduleNextPulse();
    }

    public void stopAnimation() {
        binding.firstTabButton.cancelPulse();
    }

    public void showTab(int pos) {
        // For tab 2 the selected-tab value changes only when firstTabButton.canSelect(), but the
        // fragment switch below runs either way.
        if (pos == 2) {
            if (binding.firstTabButton.canSelect()) {
                viewModel.selectedTab.setValue(pos);
            }
        } else {
            viewModel.selectedTab.setValue(pos);
        }
        // The local copy keeps the previous tab before the field is set to 4.
        int currentTab = this.currentTab;
        if (pos == 4) {
            ARouter.getInstance().build("/com/person")
                    .withString("sex", UserSession.getSex() + "")
                    .withString("id", UserSession.getUserId())
                    .navigation(getBaseContext());
            // With the field at 4, a later showTab with the old index passes the same-tab check
            // below. Example: from tab 0 this leads to fourthTabButton.
            this.currentTab = 4;
            // the profile opens as its own page, so the previous tab is selected again
            if (currentTab == 0) {
                binding.fourthTabButton.performClick();
                return;
            } else if (currentTab == 1) {
                binding.fifthTabButton.performClick();
                return;
            } else if (currentTab == 2) {
                binding.firstTabButton.performClick();
                return;
            } else if (currentTab == 3) {
                binding.thirdTabButton.performClick();
                return;
            }
            // With a previous tab of -1 or 4, no button is clicked and the field stays 4.
            return;
        }
        if (this.currentTab == pos) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            // If the manager already holds another instance under the same tag, such as one it
            // restored, that instance replaces the list entry so hide and show act on the attached
            // fragment.
            Fragment hideFragment = getSupportFragmentManager().findFragmentByTag(fragment.getClass().getSimpleName());
            if (hideFragment != null && hideFragment != fragment) {
                fragment = hideFragment;
                fragments.set(i, fragment);
            }
            // Other tabs are hidden only if they were already added; the chosen one is added under
            // its tag on first show, e.g. the first call with pos 2 adds HomePagerFragment.
            if (i != pos) {
                if (hideFragment != null) {
                    transaction.hide(fragment);
                }
            } else {
                if (hideFragment == null) {
                    transaction.add(R.id.fl, fragment, fragment.getClass().getSimpleName());
                }
                transaction.show(fragment);
            }
        }
        transaction.commit();
        this.currentTab = pos;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2) {
            if (data == null) {
                return;
            }
            Bundle args = data.getBundleExtra("selectionStr");
            // Type 1 searches by sex, age and interest ids with mode 2; any other type searches by
            // age and the "ids" array, with an empty sex and mode 4. The cast holds because
            // onCreate puts SearchPagerFragment first.
            if (args.getInt("type") == 1) {
                String sex = args.getString("sex"),
                        ageStr = args.getString("age");
                String[] interestIds = args.getStringArray("interestId");
                ((SearchPagerFragment) fragments.get(0)).search("", ageStr, sex, interestIds, 2);
            } else {
                String ageStr = args.getString("age");
                String[] search_type = args.getStringArray("ids");
                ((SearchPagerFragment) fragments.get(0)).search("", ageStr, "", search_type, 4);
            }

        }
    }


    /**
     * This is -1 before the first showTab, so that first call never takes the same-tab return.
     */
    public int currentTab = -1;
    /**
     * Entry i is the page of tab i; showTab may swap an entry for the instance the fragment
     * manager holds.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.setActivity(this);
        binding.setMainViewModel(viewModel);
        fragments.add(new SearchPagerFragment(savedInstanceState));
        fragments.add(new TimelineTabFragment());
        fragments.add(new HomePagerFragment());
        fragments.add(new AllMarkersFragment());
        fragments.add(new MeFragment());
        showTab(getIntent().getBooleanExtra("findFriend", false) ? 0 : 2);

        //检查应用更新
        AppUpdateManager.checkUpdate(false);
    }

    /**
     * The tab buttons of the layout select their page here.
     */
    public void selectTab(int pos) {
        showTab(pos);
    }
}
