/*
 * Holds the views of a swipe menu row: a SwipeMenuLayout root, a title text and an action button,
 * with a public slot for the row's item. The constructor forwards the binding component, root and
 * local field count to ViewDataBinding and stores three of the four views it receives, each also
 * under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.FastListBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public abstract class FastListItemBindingBase extends ViewDataBinding {
    /**
     * Not assigned in this class; it stays null until set from outside.
     */
    public FastListBean.FastListBeanItem mItem;
    public final Button actionButton;
    public final SwipeMenuLayout swipeLayout;
    public final TextView titleText;
    /** The names the row binding uses: the swipe root, the phrase text and the action button. */
    public final SwipeMenuLayout mboundView0;
    public final TextView tvFast;
    public final Button btnOne;

    public FastListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            Button otherButton, Button actionButton, SwipeMenuLayout swipeLayout,
            TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.swipeLayout = swipeLayout;
        this.titleText = titleText;
        // The aliases refer to the same view objects as the fields above.
        this.mboundView0 = swipeLayout;
        this.tvFast = titleText;
        this.btnOne = actionButton;
    }
}
