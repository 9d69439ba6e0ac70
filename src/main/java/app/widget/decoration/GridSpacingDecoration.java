/*
 * Gives each cell left, right and top offsets derived from its adapter position and the span
 * count. When colorRes is set, onDraw paints those offset areas by calling getItemOffsets again
 * for each visible child. getSpanCount reads a grid or staggered grid manager and falls back to 1,
 * which makes a plain list a single column with only top gaps.
 */
package app.widget.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.common.util.CommonUtils;

/**
 * Even gaps between the cells of a grid (or list), painted in a colour when one is given.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    /** Colour resource of the gaps; 0 leaves them transparent. */
    public final int colorRes;
    public final Paint paint = new Paint();

    public GridSpacingDecoration() {
        this(CommonUtils.dp2px(5.0F), 0);
    }

    public GridSpacingDecoration(int spacingPx, int colorRes) {
        this.spacing = spacingPx;
        this.colorRes = colorRes;
        paint.setStyle(Paint.Style.FILL);
    }

    public int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        if (manager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        return 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no position and gets no offsets.
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // Each cell gives up the same total width, so the columns stay equal.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // Only cells past the first row get a top gap, so no space sits above the grid.
        outRect.top = position >= spanCount ? spacing : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (colorRes == 0) {
            return;
        }
        // The colour is resolved on each draw from the list's context.
        paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
        Rect offsets = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // Left strip, right strip, then the strip above the cell, each covering the matching
            // offset.
            c.drawRect(left - offsets.left, top - offsets.top, left, bottom, paint);
            c.drawRect(right, top - offsets.top, right + offsets.right, bottom, paint);
            c.drawRect(left, top - offsets.top, right, top, paint);
        }
    }
}
