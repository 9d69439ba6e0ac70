package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the single RecyclerView of a list layout, set once in the constructor.
 */
public abstract class BaseRecyclerBinding2 extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public BaseRecyclerBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
