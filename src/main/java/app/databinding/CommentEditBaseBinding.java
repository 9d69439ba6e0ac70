/*
 * Abstract base that keeps four of the views a concrete comment-edit binding passes in. The one
 * edit field is published under three names, so reads through any of them reach the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

public abstract class CommentEditBaseBinding extends ViewDataBinding {
    /** The comment field under the names the comment screen uses. */
    public final AppCompatEditText commentInput;
    public final AppCompatEditText editText;
  public final AppCompatEditText commentEdit;
  public final ImageView faceView;
  public final RecyclerView listView;
  public final ViewPager pagerView;
  /**
   * clBottomView, llEdit and viewEditLine are accepted but not stored. A subclass must still
   * supply all seven views in this order.
   */
  public CommentEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final ConstraintLayout clBottomView
      , final AppCompatEditText etComment
      , final ImageView ivFace
      , final LinearLayout llEdit
      , final RecyclerView recyclerView
      , final View viewEditLine
      , final ViewPager viewPager
      ) {
    super(_bindingComponent, _root, _localFieldCount
    );
    this.commentInput = etComment;
    // editText and commentEdit hold the same etComment instance as commentInput.
    this.editText = etComment;
    this.commentEdit = etComment;
    this.faceView = ivFace;
    this.listView = recyclerView;
    this.pagerView = viewPager;
  }
}
