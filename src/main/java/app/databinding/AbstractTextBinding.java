/*
 * Base binding for a layout with a single AppCompatTextView, which the subclass hands in and
 * callers reach as the final field tvText.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTextBinding extends ViewDataBinding {

    public final AppCompatTextView tvText;

    public AbstractTextBinding(Object bindingComponent, View root_, int localFieldCount,
                               AppCompatTextView tvText) {
        super(bindingComponent, root_, localFieldCount);
        this.tvText = tvText;
    }

}
