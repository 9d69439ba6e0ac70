/*
 * Base for card layout bindings that forwards the binding component, root view and local field
 * count to ViewDataBinding and, of the views it receives, stores only the root ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CardBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public CardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView icon, TextView text1, TextView text2,
            TextView text3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }
}
