/*
 * Scroll listener for SocietyPicFragment's grid: on every scroll-state change it enables the
 * fragment's nested scrolling only while the grid can still scroll up, that is, when it is not at
 * its top.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public class SocietyPicScrollListener extends RecyclerView.OnScrollListener {

    public final SocietyPicFragment host;

    public SocietyPicScrollListener(final SocietyPicFragment host) {

        this.host = host;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        boolean up = recyclerView.canScrollVertically(-1);
        host.setNestedScrollingEnabled(up);
    }
}
