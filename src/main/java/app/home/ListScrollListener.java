/*
 * Scroll listener for a fragment's list that, on each scroll-state change, checks whether the list
 * can still scroll toward its top.
 */
package app.home;

import androidx.recyclerview.widget.RecyclerView;

public class ListScrollListener extends RecyclerView.OnScrollListener {
    public ListScrollListener(UserPhotoFragment home) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        recyclerView.canScrollVertically(-1);
    }
}
