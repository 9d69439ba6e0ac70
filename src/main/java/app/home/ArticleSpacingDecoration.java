/*
 * Gives each item in the article header's topic row a right-side gap equal to the fragment's
 * spacing, with no other offset. The spacing is read on every layout pass, and onViewCreated sets
 * it before adding this decoration.
 */
package app.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ArticleSpacingDecoration extends RecyclerView.ItemDecoration {

    public final ArticleFragment owner;

    public ArticleSpacingDecoration(ArticleFragment self) {
        this.owner = self;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        params.getViewAdapterPosition();
        outRect.set(0,0,0,0);
        outRect.set(0,0, ArticleFragment.getSpacing(owner), 0);
    }
}
