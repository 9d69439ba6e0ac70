/*
 * After every scroll-state change, sets the fragment list's nested scrolling to whether the list
 * can still scroll upward (direction -1). At the top it is switched off, and once scrolled down it
 * is switched on.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public class ActiveUserScrollListener extends RecyclerView.OnScrollListener {

    public final ActiveUserFragment fragment;

    public ActiveUserScrollListener(ActiveUserFragment activeUserFragment) {
        this.fragment = activeUserFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        fragment.binding.recyclerView.setHasFixedSize(true);
        fragment.binding.recyclerView.setNestedScrollingEnabled(canScrollUp);
    }
}
