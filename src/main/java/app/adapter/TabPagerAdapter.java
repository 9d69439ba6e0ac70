/*
 * Pager adapter backed by a caller-supplied list of fragments; the page count and each page come
 * straight from that list by index.
 */
package app.adapter;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class TabPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragments;

    public TabPagerAdapter(FragmentManager p, List<Fragment> fragments) {
        super(p);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
