/*
 * Abstract binding base that holds an EmptyView and a RecyclerView as final fields.
 * PicVideoBinding fills them from its slots 2 and 1, in that order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.common.view.EmptyView;

public abstract class EmptyRecyclerBinding extends ViewDataBinding {
    public final EmptyView emptyView;
    public final RecyclerView recyclerView;

    public EmptyRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmptyView emptyView
        , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }
}
