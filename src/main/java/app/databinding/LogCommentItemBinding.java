/*
 * Abstract base that stores the six views of a comment row under readable names and holds the
 * comment item. The constructor only assigns fields. A subclass's setItem records the item in
 * mItem, and its executeBindings reads mItem to fill the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welviren.dating.model.LogCommentBean;

/** Views and item of one comment row (item_log_comment): avatar, name, time and text. */
public abstract class LogCommentItemBinding extends ViewDataBinding {
    /** cl_item: the row's content, hidden for rows without a comment */
    public final ConstraintLayout contentLayout;
    /** sdv_header */
    public final SimpleDraweeView avatar;
    /** tv_name */
    public final TextView nameText;
    /** tv_time */
    public final TextView timeText;
    /** tv_content */
    public final TextView contentText;
    /** view_line */
    public final View lineView;

    /**
     * The field is written by the subclass's setItem and may be null, which clears the texts.
     */
    public LogCommentBean.LogCommentBeanItem mItem;

    /**
     * tvContent comes before tvName and tvTime in the parameters, so subclasses must pass the
     * views in that order.
     */
    public LogCommentItemBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout clItem, SimpleDraweeView sdvHeader, TextView tvContent, TextView tvName,
            TextView tvTime, View viewLine) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = clItem;
        this.avatar = sdvHeader;
        this.nameText = tvName;
        this.timeText = tvTime;
        this.contentText = tvContent;
        this.lineView = viewLine;
    }

    public abstract void setItem(LogCommentBean.LogCommentBeanItem item);
}
