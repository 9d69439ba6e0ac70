package app.adapter;

import b.m.a.C;
import b.m.a.i_2;
import b.m.a.p;

import java.util.List;

/**
 * Pages come from the given fragment list, in list order.
 */
public class TabPagerAdapter extends C {
    public List<i_2> fragments;

    public TabPagerAdapter(p p, List<i_2> fragments) {
        super(p);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        // The list is held by reference, so the page count follows its current size.
        return fragments.size();
    }
}
