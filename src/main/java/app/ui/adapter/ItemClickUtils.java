/*
 * Holds the static hook to which OnItemClickListener's default onItemPreClick forwards each
 * pre-click.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickUtils {
    public static void dispatchItemClick(BaseBindingAdapter.OnItemClickListener itemClickListener, RecyclerView.Adapter adapter, Object data, int position) {
        // Does nothing.
    }
}
