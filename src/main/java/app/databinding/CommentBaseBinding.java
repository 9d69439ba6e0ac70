/*
 * Abstract base that keeps the views of a comment bar passed in by a concrete binding. It stores
 * each one under a field name that differs from its parameter name.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class CommentBaseBinding extends ViewDataBinding {
  public final EditText commentEdit;
  public final ImageView faceView;
  public final ImageView sendView;
  public final ConstraintLayout rootLayout;
  public final SimpleDraweeView avatarView;
  public final ImageView attachView;
  public final TextView submitView;
  /**
   * Fields are assigned by position, not by matching names: ivPlus becomes sendView, showMoreBtn
   * becomes attachView and tvCancel becomes submitView. Subclasses must pass views in exactly this
   * parameter order.
   */
  public CommentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final ConstraintLayout rootLayout
      , final EditText etComment
      , final ImageView ivFace
      , final ImageView ivPlus
      , final SimpleDraweeView sdvAvatar
      , final ImageView showMoreBtn
      , final TextView tvCancel
      ) {
    super(_bindingComponent, _root, _localFieldCount
    );
    this.rootLayout = rootLayout;
    this.commentEdit = etComment;
    this.faceView = ivFace;
    this.sendView = ivPlus;
    this.avatarView = sdvAvatar;
    this.attachView = showMoreBtn;
    this.submitView = tvCancel;
  }
}
