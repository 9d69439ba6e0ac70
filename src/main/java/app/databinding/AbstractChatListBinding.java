/*
 * Base binding for a chat list layout that exposes two RecyclerViews, a ChangeTextView and three
 * TextViews as final fields so callers reach them without a view lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.common.view.ChangeTextView;

public abstract class AbstractChatListBinding extends ViewDataBinding {

    public final RecyclerView rvMessages;
    public final RecyclerView rvOthers;
    public final ChangeTextView tvChangeText;
    public final TextView tvFirst;
    public final TextView tvSecond;
    public final TextView tvThird;

    /**
     * Only six of the passed views are stored; llRoot and tvHeader go into no field, so they can
     * be reached only through the view tree.
     */
    public AbstractChatListBinding(Object bindingComponent, View root_, int localFieldCount,
                                   LinearLayout llRoot, RecyclerView rvMessages,
                                   RecyclerView rvOthers, TextView tvHeader,
                                   ChangeTextView tvChangeText, TextView tvFirst,
                                   TextView tvSecond, TextView tvThird) {
        super(bindingComponent, root_, localFieldCount);
        this.rvMessages = rvMessages;
        this.rvOthers = rvOthers;
        this.tvChangeText = tvChangeText;
        this.tvFirst = tvFirst;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

}
