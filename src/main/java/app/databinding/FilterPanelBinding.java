/*
 * Abstract binding base for a filter panel layout. It forwards the local field count to
 * ViewDataBinding and keeps four of the seven views it receives as public fields. The layout
 * passed third and the cancel and finish text views are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FilterPanelBinding extends ViewDataBinding {

    public final TextView titleText;

    public final LinearLayout topLayout;

    public final LinearLayout bottomLayout;

    public final LinearLayout middleLayout;

    /**
     * Subclasses must pass views in this order. The assignments go by name, so bottomLayout takes
     * the fourth argument and the third, layout, is not kept.
     */
    public FilterPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout topLayout
            , LinearLayout middleLayout
            , LinearLayout layout
            , LinearLayout bottomLayout
            , TextView titleText
            , android.widget.TextView cancelText
            , android.widget.TextView finishText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
    }

}
