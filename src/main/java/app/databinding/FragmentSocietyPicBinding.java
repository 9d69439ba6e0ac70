/*
 * Base binding type that exposes a list layout's RecyclerView to callers. The subclass finds the
 * view and passes it up together with the local field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the single RecyclerView of a list layout, set once in the constructor.
 */
public abstract class FragmentSocietyPicBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public FragmentSocietyPicBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
