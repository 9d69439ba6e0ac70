/*
 * Abstract data-binding base for a label layout, keeping final references to a LinearLayout
 * container, a FlowLayout and four TextViews. The constructor initialises ViewDataBinding first,
 * then stores each view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.flowlayout.FlowLayout;

public abstract class LabelBaseBinding extends ViewDataBinding {

    public LabelBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, FlowLayout labelFlow, TextView leftText, TextView rightText,
            TextView editText, TextView labelText) {

        super(bindingComponent, root, localFieldCount);

        // Fields are assigned by name, not in parameter order, so callers must pass the text views
        // as leftText, rightText, editText, labelText in that sequence.
        this.container = container;
        this.labelFlow = labelFlow;
        this.editText = editText;
        this.leftText = leftText;
        this.rightText = rightText;
        this.labelText = labelText;
    }

    public final LinearLayout container;
    public final FlowLayout labelFlow;
    public final TextView leftText;
    public final TextView rightText;
    public final TextView editText;
    public final TextView labelText;
}
