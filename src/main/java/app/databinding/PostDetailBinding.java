package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class PostDetailBinding extends ViewDataBinding {
    /** The comment input under the names the photo detail screen uses. */
    public final AppCompatEditText commentInput;
    public final AppCompatEditText editText;

    public final AppCompatEditText editComment;

    public final ImageView ivBack;

    public final ImageView ivCollection;

    public final ImageView ivLike;

    public final LinearLayout llBottomSetting;

    public final LinearLayout llComment;

    public final TextView tvCollection;

    public final TextView tvComment;

    public final TextView tvLike;

    public final TextView tvPager;

    public final TextView tvShare;

    public final TextView tvTitle;

    public final ViewPager viewPager;

    public PostDetailBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout constraintLayout,
        AppCompatEditText editComment, ImageView ivCurrentBack, ImageView ivBack,
        ImageView ivCollection, ImageView ivLike, LinearLayout llBottomSetting,
        LinearLayout llCommentBox, LinearLayout llComment, RelativeLayout rlSetting,
        LinearLayout llCollection, TextView tvCollection, TextView tvComment, TextView tvPager,
        TextView tvTitle, TextView tvLike, TextView tvShare,
        ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.commentInput = editComment;
        this.editText = editComment;
        this.editComment = editComment;
        this.ivBack = ivBack;
        this.ivCollection = ivCollection;
        this.ivLike = ivLike;
        this.llBottomSetting = llBottomSetting;
        this.llComment = llComment;
        // The parameters come in the layout's order (tv_collection, tv_comment, tv_current_pager,
        // tv_current_title). The photo detail screen shows the album name in tvCollection (the
        // title), the position in tvComment (beside it), the comment count in tvPager (beside the
        // input; it opens the comments) and the favorites count in tvTitle (beside their icon).
        this.tvCollection = tvTitle;
        this.tvComment = tvPager;
        this.tvLike = tvLike;
        this.tvPager = tvComment;
        this.tvShare = tvShare;
        this.tvTitle = tvCollection;
        this.viewPager = viewPager;
    }

}
