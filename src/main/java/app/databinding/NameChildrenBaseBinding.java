/*
 * Abstract binding base for a name text above a RecyclerView of children. NameChildrenBinding
 * supplies these views from its slots 1 and 2.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for the name and children layout. Both views are stored here.
 */
public abstract class NameChildrenBaseBinding extends ViewDataBinding {
    public final RecyclerView rvChildren;

    public final TextView tvName;
    public NameChildrenBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView rvChildren
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvChildren = rvChildren;
        this.tvName = tvName;
    }
}
