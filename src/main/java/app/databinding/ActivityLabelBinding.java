/*
 * Abstract view holder for the label picker layout. It hands the component, root and
 * observed-field count to ViewDataBinding and keeps four views in final fields under new names,
 * set once here and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import at.grabner.circleprogress.CircleProgressView;

import com.welviren.dating.common.view.ChangeTextView;

/** Views of the label picker screen (activity_label): the bubble picker container, progress circle and its two buttons. */
public abstract class ActivityLabelBinding extends ViewDataBinding {
    /** ll_picker: the bubble picker is added here */
    public final LinearLayout pickerContainer;
    /** progress_circle: how many labels are picked */
    public final CircleProgressView progressView;
    /** tv_change */
    public final ChangeTextView changeText;
    /** tv_finish */
    public final TextView finishText;

    public ActivityLabelBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout llPicker, CircleProgressView progressCircle, ChangeTextView tvChange,
            TextView tvFinish) {
        // localFieldCount passes through unchanged and sizes the base class's table of observed
        // fields; the views are not registered with the base.
        super(bindingComponent, root, localFieldCount);
        this.pickerContainer = llPicker;
        this.progressView = progressCircle;
        this.changeText = tvChange;
        this.finishText = tvFinish;
    }
}
