/*
 * Holds a barrage voice item's views, plus a public SquareMsgBeanItem field. The constructor
 * passes the component, view and field count to ViewDataBinding and keeps four of its view
 * arguments in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.ProgressView;
import com.welviren.dating.model.SquareMsgBeanItem;

public abstract class ItemBarrageVoiceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivRecord;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvAuthor;
    @NonNull
    public final TextView tvContent;

    /**
     * Assigning item is a plain field write and does not schedule a rebind by itself.
     */
    public SquareMsgBeanItem item;

    /**
     * ivRecord is filled from avatarView, root from rootLayout, and the two texts from authorText
     * and contentText.
     */
    public ItemBarrageVoiceBinding(Object bindingComponent, View view, int localFieldCount, ImageView recordView,
        ConstraintLayout rootLayout, ProgressView progressView, ImageView avatarView, TextView authorText, TextView
         contentText){
        super(bindingComponent, view, localFieldCount);
        this.ivRecord = avatarView;
        this.root = rootLayout;
        this.tvAuthor = authorText;
        this.tvContent = contentText;
    }

}
