/*
 * Fixes the column count used by GridSpacingDecoration's offset arithmetic to the constructor's
 * spanCount, whatever the layout manager, and paints nothing since colorRes is 0.
 */
package app.widget.decoration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Transparent gaps of the given size between the cells of a grid with spanCount columns.
 */
public class SpaceItemDecoration extends GridSpacingDecoration {

    public final int spanCount;

    public SpaceItemDecoration(int spanCount, int spacingPx) {
        super(spacingPx, 0);
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanCount(RecyclerView parent) {
        return spanCount;
    }
}
