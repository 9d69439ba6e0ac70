/*
 * Pages come straight from the given list by index, and the page count is the list size, read on
 * every call.
 */
package app.client.core.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, one page per fragment, in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        // With this behaviour only the shown page is resumed, while the other created fragments
        // stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
