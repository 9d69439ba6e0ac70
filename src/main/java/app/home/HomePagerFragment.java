/*
 * Supplies BaseTabFragment with two CardFragment pages, giving them a "type" argument of 1 and 2;
 * each CardFragment copies its type into NearbyFriendModel.friendType.
 */
package app.home;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.viewmodel.SimpleViewModel;

public class HomePagerFragment extends BaseTabFragment<SimpleViewModel> {


    @Override
    public Fragment[] createFragments() {
        Fragment[] fragments = new Fragment[2];
        CardFragment cardFragment = new CardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        cardFragment.setArguments(bundle);
        fragments[0] = cardFragment;
        CardFragment cardFragment2 = new CardFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        cardFragment2.setArguments(bundle2);
        fragments[1] = cardFragment2;
        return fragments;
    }

    @Override
    public String[] createTitles() {
        // Titles follow the order of createFragments, so title 0 pairs with type 1 and title 1
        // with type 2.
        return new String[]{"老伴", "社团"};
    }


}
