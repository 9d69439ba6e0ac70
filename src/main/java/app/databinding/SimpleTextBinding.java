/*
 * Abstract binding holding a single TextView, which a concrete subclass passes in after mapping
 * the layout; it adds no binding logic of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
    public final TextView titleText;

    public SimpleTextBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }
}
