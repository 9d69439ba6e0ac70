/*
 * Base binding that holds six TextViews for one list row, assigned once in the constructor in the
 * order add, four, name, one, three, two. ItemWenWenBinding passes each view from its own slot in
 * that order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractWenWenTextsBinding extends ViewDataBinding {
    public final TextView tvAdd;
    public final TextView tvFour;
    public final TextView tvName;
    public final TextView tvOne;
    public final TextView tvThree;
    public final TextView tvTwo;

    /**
     * Parameters are matched by position, so swapping two arguments in a caller swaps the
     * TextViews without any error.
     */
    public AbstractWenWenTextsBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView tvAdd
        , android.widget.TextView tvFour
        , android.widget.TextView tvName
        , android.widget.TextView tvOne
        , android.widget.TextView tvThree
        , android.widget.TextView tvTwo
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvAdd = tvAdd;
        this.tvFour = tvFour;
        this.tvName = tvName;
        this.tvOne = tvOne;
        this.tvThree = tvThree;
        this.tvTwo = tvTwo;
    }

}
