/*
 * Binds the comment-edit layout: mapBindings fills eight slots, the constructor passes slots 1 to
 * 7 to CommentEditBaseBinding in its parameter order, and it keeps slot 0 as the root layout. No
 * variables exist, so invalidateAll only sets flag 0x1 and executeBindings clears the flags and
 * binds nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welviren.dating.R;

public class CommentEditBinding extends CommentEditBaseBinding {
  /**
   * Maps each view id to a slot from 1 to 7, leaving slot 0 for the root.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.recyclerView, 1);
    viewIdMap.put(R.id.view_edit_line, 2);
    viewIdMap.put(R.id.cl_bottom_view, 3);
    viewIdMap.put(R.id.ll_edit, 4);
    viewIdMap.put(R.id.et_comment, 5);
    viewIdMap.put(R.id.iv_face, 6);
    viewIdMap.put(R.id.viewPager, 7);
  }

  // views
  public final ConstraintLayout rootLayout;

  // dirty flag
  public long dirtyFlags = -1;
  public CommentEditBinding(final DataBindingComponent bindingComponent, final View root) {
    // 8 slots: the root at 0 plus the seven mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap)
    );
  }
  private CommentEditBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot order follows the base constructor, not the map. For example, slot 3
    // (cl_bottom_view) goes first, slot 5 (et_comment) becomes the three comment fields, and slot
    // 1 (recyclerView) becomes listView.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[3]
      , (AppCompatEditText) bindings[5]
      , (ImageView) bindings[6]
      , (LinearLayout) bindings[4]
      , (RecyclerView) bindings[1]
      , (View) bindings[2]
      , (ViewPager) bindings[7]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    // Tags the root with this binding under the data-binding key.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    // Accepts every variable id without storing anything, since the layout declares none.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }


  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing the flags under the lock keeps a concurrent invalidateAll from being
    // lost between read and reset.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // batch finished
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
