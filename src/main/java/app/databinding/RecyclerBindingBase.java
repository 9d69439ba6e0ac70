/*
 * Base binding that forwards the binding component, root view and local field count to
 * ViewDataBinding and keeps a public reference to one RecyclerView.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding {
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
