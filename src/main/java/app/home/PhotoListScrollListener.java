/*
 * Scroll listener that, each time the scroll state changes, enables nested scrolling on the
 * fragment's grid exactly when the grid is not at its top.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the album grid take part in nested scrolling only while it can still scroll up, that is
 * while it is away from the top.
 */
public class PhotoListScrollListener extends RecyclerView.OnScrollListener {

    public final UserPhotoFragment fragment;

    public PhotoListScrollListener(UserPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // -1 asks about upward scrolling: true while content lies above.
        boolean canScrollUp = recyclerView.canScrollVertically(-1);
        fragment.binding.recyclerView.setNestedScrollingEnabled(canScrollUp);
    }
}
