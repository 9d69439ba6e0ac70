/*
 * Gives grid span sizes for a BaseBindingAdapter, so that header, empty view and footer positions
 * fill a whole row while data items take one span. The layout manager must be a GridLayoutManager,
 * or the cast in getSpanSize fails.
 */
package app.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final RecyclerView.LayoutManager layoutManager;
    public final BaseBindingAdapter adapter;

    public GridSpanSizeLookup(@NonNull BaseBindingAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;

    }

    @Override
    public int getSpanSize(int position) {
        BaseBindingAdapter adapter = this.adapter;
        GridLayoutManager manager = (GridLayoutManager) layoutManager;
        int spanCount = manager.getSpanCount();

        int headerLayoutCount = adapter.getHeaderLayoutCount();
        int type;
        if (position < headerLayoutCount) {
            // header
            type = 9090;
        } else {
            int adjPosition = position - headerLayoutCount;
            // Example with 3 spans, one header, no empty view and 5 data items: position 0 gets 3;
            // position 2 maps to data index 1 and gets 1; position 6 falls past the data and gets
            // 3.
            if (adjPosition < adapter.getEmptyViewCount()) {
                // empty view
                type = 8090;
            } else if (adjPosition < adapter.getDataCount()) {
                // A data item whose own view type equals one of the three marker values also gets
                // a full row.
                type = adapter.getDefItemViewType(adjPosition);
            } else {
                // footer
                type = 7080;
            }
        }
        // headers, footers and the empty view take the whole row
        return type == 8090 || type == 9090 || type == 7080 ? spanCount : 1;
    }
}
