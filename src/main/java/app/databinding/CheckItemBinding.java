/*
 * Holds fixed references to the views of a checkable list row: a check box, a label and the row
 * layout. The row layout is exposed twice, as clRoot and as container. Binding logic is left to a
 * concrete subclass of the data binding library's ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding extends ViewDataBinding{
    public final CheckBox checkBox;
    public final LinearLayout clRoot;
    public final TextView tvLabel;
    /** The root row (clRoot) under the name the item binding uses. */
    public final LinearLayout container;

    public CheckItemBinding(Object bindingComponent, View rootView, int localFieldCount, CheckBox checkBox, LinearLayout clRoot, TextView tvCheck, TextView tvLabel, View viewEmpty){
        super(bindingComponent, rootView, localFieldCount);
        this.checkBox = checkBox;
        this.clRoot = clRoot;
        this.tvLabel = tvLabel;
        this.container = clRoot;
    }
}
