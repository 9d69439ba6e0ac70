/*
 * Abstract data-binding base holding a single SwipeRecyclerView as a final field, stored after the
 * binding component, root and observed-field count are passed to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class SwipeListBaseBinding extends ViewDataBinding {

    public SwipeListBaseBinding(Object bindingComponent, View root, int localFieldCount, SwipeRecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);

        this.recyclerView = recyclerView;
    }

    public final SwipeRecyclerView recyclerView;
}
