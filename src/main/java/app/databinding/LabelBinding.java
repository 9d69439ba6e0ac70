/*
 * Abstract binding base for a label layout. It forwards the local field count to ViewDataBinding
 * and keeps only the LabelScrollView; the FlowLayout and title TextView arguments are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

    public final com.welviren.dating.component.LabelScrollView labelScrollView;

    public LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.welviren.dating.component.flowlayout.FlowLayout labelLayout
            , com.welviren.dating.component.LabelScrollView labelScrollView
            , android.widget.TextView titleText
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelScrollView = labelScrollView;
    }

}
