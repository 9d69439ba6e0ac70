/*
 * Base binding for one list row, exposing its root ConstraintLayout and name TextView as fields
 * and declaring setItem for the concrete binding to take the row's FastListBean item.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.FastListBean;

public abstract class AbstractFastListItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final TextView tvName;

    public FastListBean.FastListBeanItem item;
    /** The row's item as the concrete binding stores it. */
    public FastListBean.FastListBeanItem mItem;

    /**
     * Keeps the two given views; item and mItem start null, and no code in this class assigns
     * them.
     */
    public AbstractFastListItemBinding(Object bindingComponent, View root_, int localFieldCount,
                                       ConstraintLayout rootLayout, TextView tvName) {
        super(bindingComponent, root_, localFieldCount);
        this.rootLayout = rootLayout;
        this.tvName = tvName;
    }

    public abstract void setItem(FastListBean.FastListBeanItem Item);

}
