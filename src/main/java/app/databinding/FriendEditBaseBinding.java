/*
 * Abstract base holding the views of a friend row or dialog. It also holds the bound friend item
 * that the inverse-binding listener writes into. The like checkbox is published under two names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.model.FriendBean;

public abstract class FriendEditBaseBinding extends ViewDataBinding {
  public final Button confirmButton;
  public final CheckBox likeCheckBox;
  public final CheckBox selectCheckBox;
  public final ImageView avatarView;
  public final ImageView closeView;
  public final TextView titleView;
  public final EditText inputView;
  /** The like box (cbLike) under the name the row binding uses. */
  public final CheckBox likeView;
  /**
   * Bound item. It may be null, and FriendLikeListener skips its write in that case.
   */
  public FriendBean.FriendBeanItem mFriendItem;
  /**
   * btnCancel, btnMore and clContent are accepted but not stored. btnYes becomes confirmButton,
   * ivHeader avatarView, ivNoClose closeView and tvContent titleView.
   */
  public FriendEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final Button btnCancel
      , final Button btnMore
      , final Button btnYes
      , final CheckBox cbLike
      , final CheckBox cbSelect
      , final ConstraintLayout clContent
      , final ImageView ivHeader
      , final ImageView ivNoClose
      , final TextView tvContent
      , final EditText etInput
      ) {
    super(_bindingComponent, _root, _localFieldCount
    );
    this.confirmButton = btnYes;
    this.likeCheckBox = cbLike;
    this.selectCheckBox = cbSelect;
    this.avatarView = ivHeader;
    this.closeView = ivNoClose;
    this.titleView = tvContent;
    this.inputView = etInput;
    // likeView and likeCheckBox hold the same cbLike instance.
    this.likeView = cbLike;
  }
}
