/*
 * Tells GridLayoutManager how many columns each adapter position spans, based on the adapter's
 * item type at that position.
 */
package app.ui.listener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welviren.dating.adapter.UserPhotosGroupAdapter;

/**
 * Span sizes for the grouped album grid: a date header (item type 0) fills the whole row, a
 * photo takes one cell.
 */
public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final UserPhotosGroupAdapter adapter;
    public final GridLayoutManager layoutManager;

    public GridSpanSizeLookup(UserPhotosGroupAdapter adapter, GridLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        // The span count is read on every call. With 3 columns a header spans 3 and a photo spans
        // 1, so three photos fill a row.
        return adapter.getItemViewType(position) == 0 ? layoutManager.getSpanCount() : 1;
    }
}
