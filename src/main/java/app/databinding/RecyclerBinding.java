/*
 * Base binding for layouts whose only exposed view is a RecyclerView; the view is stored once at
 * construction and reachable through the public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding{

    @NonNull
    public final RecyclerView recyclerView;
    public RecyclerBinding(Object component, View root, int localFieldCount,RecyclerView recyclerView) {
            super(component, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

}
