/*
 * Provides a static entry point that takes a child-click listener, the adapter, the clicked child
 * view, its item and its adapter position; the method body does no work.
 */
package app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class AdapterHelper {

    @SuppressWarnings("rawtypes")
    public static void onItemChildClick(BaseBindingAdapter.OnItemChildClickListener listener, RecyclerView.Adapter holder,
                                        View child, @NonNull Object item,
                                        int realPosition) {
    }
}
