/*
 * Hosts one MapSquareFragment under two tabs and sends tab changes and searches into it. Selecting
 * a tab stores its index, sets the search type to that index plus one, clears the routes and runs
 * a nearby search starting at page 1. The tab icon opens the selection_detail route with the
 * current position and request code 2. search runs a filtered recommendation query using the map
 * fragment's location.
 */
package app.home;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.fragment.app.Fragment;

import com.welviren.dating.R;
import com.google.android.material.tabs.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.data.UserUtils;
import app.databinding.TabBaseBinding;
import app.viewmodel.BaseFriendViewModel;
import app.viewmodel.FriendViewModel;

public class SearchPagerFragment extends BaseTabFragment<BaseFriendViewModel> {

    /**
     * Created in createFragments; tab callbacks that arrive before that are ignored.
     */
    public MapSquareFragment searchFragment;
    /**
     * Zero-based: tab 0 maps to type 1 and tab 1 to type 2.
     */
    public int selectedPosition;
    /**
     * Only the one-argument constructor sets it; otherwise MapSquareFragment is constructed with
     * null.
     */
    public Bundle arguments;

    public SearchPagerFragment() {
    }

    public SearchPagerFragment(Bundle arguments) {
        this.arguments = arguments;
    }

    @Override
    public void onTabSelectedCallback(TabLayout.Tab tab) {
        if (searchFragment != null) {
            selectedPosition = tab.getPosition();
            // Example: selecting the second tab (position 1) sets type 2 and searches page 1 with
            // type "2".
            searchFragment.setType(selectedPosition + 1);
            searchFragment.clearRoutes();
            searchFragment.searchNearby(1, "" + (tab.getPosition() + 1));
        }
    }

    @Override
    public Fragment[] createFragments() {
        // One fragment serves both titles; switching tabs changes its type instead of showing
        // another page.
        Fragment[] fragments = new Fragment[1];
        searchFragment = new MapSquareFragment(arguments);
        fragments[0] = searchFragment;
        return fragments;
    }

    @Override
    public String[] createTitles() {
        return new String[]{"老伴", "社团"};
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // super runs first so the binding exists before the tab icon is set up.
        super.onViewCreated(view, savedInstanceState);
        ((TabBaseBinding) binding).tabIcon.setVisibility(View.VISIBLE);
        ((TabBaseBinding) binding).tabIcon.setImageResource(R.mipmap.icon_selected_search);
        ((TabBaseBinding) binding).tabIcon.setOnClickListener(view1 -> ARouter.getInstance()
                .build("/com/selection_detail")
                .withInt("position",selectedPosition).navigation(getActivity(),2));
    }

    /**
     * Does nothing before searchFragment has a location. The location's codes and coordinates go
     * with the query, and the shown dialog is handed to the view model.
     */
    public void search(String cityCode, String typeCode, String keyword, String[] btnCheckGender,
                       int ageSelect) {
        if (searchFragment == null || searchFragment.location == null) return;
        searchFragment.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        ((FriendViewModel) searchFragment.viewModel).loadFriendRecommend(UserUtils.getUserId(), cityCode,
                UserUtils.getUsername(), keyword, typeCode, btnCheckGender, searchFragment.location.getAdCode(),
                searchFragment.location.getCityCode(), "" + searchFragment.location.getLatitude(),
                "" + searchFragment.location.getLongitude(), searchFragment.dialog, ageSelect);
    }
}
