/*
 * Scroll listener that UserLogFragment attaches to its log list; on each scroll-state change it
 * checks, through the fragment's static binding accessor, whether the list can still scroll up.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public class PhotoScrollListener extends RecyclerView.OnScrollListener {
    public final UserLogFragment host;

    public PhotoScrollListener(final UserLogFragment host) {

        this.host = host;
    }
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

        boolean up=UserLogFragment.getBinding(host).recyclerView.canScrollVertically(-1);
    }
}
