/*
 * Holds the views of a post list row: a SimpleDraweeView picture and several text views for title,
 * subheading, time and counts. Assignment is by argument position, and some fields alias one
 * another. tvLikeNumber is the same view as tvSubheading, and tvCommentNumber the same as tvTitle.
 * ivGood, a TextView, holds the tvGood argument, while the tvGood field holds tvNum.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class PostItemBinding extends ViewDataBinding {
    /** The like count (tv_good) and comment count (tv_comment) under the names the log lists use. */
    public final AppCompatTextView tvLikeNumber;
    public final AppCompatTextView tvCommentNumber;
    public final TextView ivGood;

    public final SimpleDraweeView picture;

    public final TextView tvGood;

    public final TextView tvTime;

    public final AppCompatTextView tvSubheading;

    public final AppCompatTextView tvTitle;

    public PostItemBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivComment,
        ImageView ivGood, ImageView ivPermission, SimpleDraweeView picture, AppCompatTextView tvTitle,
        AppCompatTextView tvSubheading, TextView tvComment, TextView tvGood, TextView tvNum, TextView tvTime) {
        super(bindingComponent, view, localFieldCount);
        this.tvLikeNumber = tvSubheading;
        this.tvCommentNumber = tvTitle;
        this.ivGood = tvGood;
        this.picture = picture;
        this.tvGood = tvNum;
        this.tvTime = tvTime;
        this.tvSubheading = tvSubheading;
        this.tvTitle = tvTitle;
    }
}
