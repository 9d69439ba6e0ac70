/*
 * Holds the views of one map log row and exposes eight of them under two names each, so
 * headerImage and sdvHeader, picLayout and llPic and so on refer to the same view object. A
 * subclass maps the layout and passes every view to the constructor, which only assigns fields.
 * Binding an item is left to the subclass's setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.welviren.dating.model.MapLogBean;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Base for a map log list item. clLeft becomes rootLayout. clRight, ivAddress, llPicVideo,
 * tvAddress and viewLine are accepted but not kept. Parameters are positional, so the subclass
 * must pass views in exactly this order.
 */
public abstract class ItemLogBinding extends ViewDataBinding {
    /** The views under the names the map log list uses. */
    public final SimpleDraweeView headerImage;
    public final LinearLayout picLayout;
    public final ImageView likeIcon;
    public final ImageView collectionIcon;
    public final TextView infoText;
    public final TextView commentText;
    public final LinearLayout itemLayout;
    public final JzvdStd videoPlayer;

    /**
     * Nothing in this class writes it, so it is null until a subclass or caller sets it.
     */
    public MapLogBean.MapLogBeanItem mItem;

    // views
    public final ConstraintLayout rootLayout;
    public final ImageView ivCollection;
    public final ImageView ivLike;
    public final LinearLayout llItem;
    public final LinearLayout llPic;
    public final SimpleDraweeView sdvHeader;
    public final TextView tvComment;
    public final TextView tvHeadline;
    public final TextView tvLike;
    public final TextView tvNickname;
    public final TextView tvTime;
    public final JzvdStd video;

    /**
     * The constructor assigns every alias from the same parameter, so each pair of names can never
     * point to different views.
     */
    public ItemLogBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clLeft,
            ConstraintLayout clRight, ImageView ivAddress, ImageView ivCollection, ImageView ivLike,
            LinearLayout llItem, LinearLayout llPic, LinearLayout llPicVideo, SimpleDraweeView sdvHeader,
            TextView tvAddress, TextView tvComment, TextView tvHeadline, TextView tvLike,
            TextView tvNickname, TextView tvTime, JzvdStd video, View viewLine) {
        super(bindingComponent, root, localFieldCount);
        this.headerImage = sdvHeader;
        this.picLayout = llPic;
        this.likeIcon = ivLike;
        this.collectionIcon = ivCollection;
        // infoText is the like-count view tvLike, not tvHeadline. tvHeadline, tvNickname and
        // tvTime have no second name.
        this.infoText = tvLike;
        this.commentText = tvComment;
        this.itemLayout = llItem;
        this.videoPlayer = video;
        this.rootLayout = clLeft;
        this.ivCollection = ivCollection;
        this.ivLike = ivLike;
        this.llItem = llItem;
        this.llPic = llPic;
        this.sdvHeader = sdvHeader;
        this.tvComment = tvComment;
        this.tvHeadline = tvHeadline;
        this.tvLike = tvLike;
        this.tvNickname = tvNickname;
        this.tvTime = tvTime;
        this.video = video;
    }

    /**
     * Takes the subclass's item; this class gives no behaviour for it.
     */
    public abstract void setItem(MapLogBean.MapLogBeanItem item);
}
