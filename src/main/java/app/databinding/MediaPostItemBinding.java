/*
 * Abstract binding for a media post item. It holds the post's avatar, media list, comment list,
 * like view, texts and video player, and stores most of them under two field names, plus two
 * MapLogBeanItem variables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import cn.jzvd.JzvdStd;

import com.welviren.dating.component.CommentListTextView;
import com.welviren.dating.component.MediaRecycleView;
import com.welviren.dating.component.PraiseTextView;
import com.welviren.dating.model.MapLogBean;

public abstract class MediaPostItemBinding extends ViewDataBinding {
  public final View divider;

  public final ImageView ivAvatar;

  public final MediaRecycleView mAllMediaListView;

  public final TextView nameText;

  public final CommentListTextView ntvCommentList;

  public final TextView postTime;

  public final TextView postWhere;

  public final PraiseTextView ptvZan;

  public final TextView tvDate;

  public final TextView tvContent;

  public final JzvdStd videoplayer;

  /**
   * mClickItem and mItem are separate fields that the constructor leaves null. Setting one does
   * not change the other.
   */
  public MapLogBean.MapLogBeanItem mClickItem;

  /** The names the item binding uses for the same views: the like/comment menu, avatar, media, comments, text, like text, praises, video. */
  public final View itemView;
  public final ImageView avatarImage;
  public final MediaRecycleView mediaRecycler;
  public final CommentListTextView commentText;
  public final TextView detailText;
  public final TextView locationText;
  public final PraiseTextView praiseText;
  public final JzvdStd videoPlayer;
  public MapLogBean.MapLogBeanItem mItem;

  /**
   * The constructor accepts ivTag and line but keeps neither. Each alias pair points to the same
   * object: itemView is divider, detailText is tvContent, locationText is postWhere and
   * videoPlayer is videoplayer. Changing the view behind one name affects the other. nameText,
   * postTime and tvDate have no second name.
   */
  public MediaPostItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView ivAvatar, ImageView ivTag, View line,
      MediaRecycleView mAllMediaListView, TextView nameText, CommentListTextView ntvCommentList,
      TextView postTime, TextView postWhere, PraiseTextView ptvZan, TextView tvDate,
      TextView tvContent, JzvdStd videoplayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.ivAvatar = ivAvatar;
    this.mAllMediaListView = mAllMediaListView;
    this.nameText = nameText;
    this.ntvCommentList = ntvCommentList;
    this.postTime = postTime;
    this.postWhere = postWhere;
    this.ptvZan = ptvZan;
    this.tvDate = tvDate;
    this.tvContent = tvContent;
    this.videoplayer = videoplayer;
    this.itemView = divider;
    this.avatarImage = ivAvatar;
    this.mediaRecycler = mAllMediaListView;
    this.commentText = ntvCommentList;
    this.detailText = tvContent;
    this.locationText = postWhere;
    this.praiseText = ptvZan;
    this.videoPlayer = videoplayer;
  }
}
