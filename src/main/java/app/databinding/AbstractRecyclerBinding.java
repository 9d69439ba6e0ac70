/*
 * Base binding for a layout built around one RecyclerView, which subclasses pass in through the
 * constructor and callers reach as rvList.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {

    public final RecyclerView rvList;

    public AbstractRecyclerBinding(Object bindingComponent, View root_, int localFieldCount,
                                   RecyclerView rvList) {
        super(bindingComponent, root_, localFieldCount);
        this.rvList = rvList;
    }

}
