/*
 * Abstract data-binding base for a layout built around a LinearLayout container, a
 * SwipeRecyclerView, a SimpleDraweeView avatar and three TextViews. The constructor forwards the
 * binding component, root and observed-field count to ViewDataBinding, then stores the views as
 * final fields; the name, sign and action parameters become nameText, signText and actionText.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class DetailListBaseBinding extends ViewDataBinding {

    public DetailListBaseBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, SwipeRecyclerView recyclerView, SimpleDraweeView avatar,
            TextView name, TextView sign, TextView action, View topLine, View topLineRel) {

        super(bindingComponent, root, localFieldCount);

        this.container = container;
        this.recyclerView = recyclerView;
        this.avatar = avatar;
        this.nameText = name;
        this.signText = sign;
        this.actionText = action;
    }

    public final LinearLayout container;
    public final SwipeRecyclerView recyclerView;
    public final SimpleDraweeView avatar;
    public final TextView nameText;
    public final TextView signText;
    public final TextView actionText;
}
