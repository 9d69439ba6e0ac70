/*
 * Abstract binding for a layout with a sliding RecyclerView. It keeps only the RecyclerView and
 * the RelativeLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.SlideRecyclerView;

public abstract class SlideRecyclerBinding extends ViewDataBinding {
    public final SlideRecyclerView recyclerView;

    public final RelativeLayout rootLayout;

    /**
     * The constructor accepts ivIconAdd, viewMiddle and viewTop but does not keep them.
     */
    public SlideRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivIconAdd, SlideRecyclerView recyclerView, RelativeLayout rootLayout, View viewMiddle, View viewTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
    }

}
