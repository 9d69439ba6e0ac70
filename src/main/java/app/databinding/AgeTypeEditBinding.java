/*
 * Binds a layout with eight id-mapped views under a ConstraintLayout root. The public constructor
 * has ViewDataBinding.mapBindings fill a nine-slot array, and the private one casts the slots for
 * the superclass and keeps slot 0 as the root. No variables exist, so invalidateAll only raises
 * flag 0x1 and executeBindings clears the flags without touching a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.common.view.ChangeTextView;

public class AgeTypeEditBinding extends AbstractChatListBinding {
  /**
   * Maps each view id to its slot in the bindings array. Slot 0 stays free for the root, so ids
   * take slots 1 to 8.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.tv_age, 1);
    viewIdMap.put(R.id.rv_age, 2);
    viewIdMap.put(R.id.tv_type, 3);
    viewIdMap.put(R.id.rv_type, 4);
    viewIdMap.put(R.id.tv_change, 5);
    viewIdMap.put(R.id.ll_bottom_edit, 6);
    viewIdMap.put(R.id.tv_clear, 7);
    viewIdMap.put(R.id.tv_finish, 8);
  }

  // views
  public final ConstraintLayout rootLayout;

  // dirty flag
  public long dirtyFlags = -1;
  public AgeTypeEditBinding(final DataBindingComponent bindingComponent, final View root) {
    // 9 covers slot 0 for the root plus slots 1 to 8 from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap)
    );
  }
  private AgeTypeEditBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots go in the superclass constructor's parameter order, so slot 6 (ll_bottom_edit) comes
    // first. Swapping two TextView slots would still compile and run but bind the wrong views.
    super(bindingComponent, root, 0
      , (LinearLayout) bindings[6]
      , (RecyclerView) bindings[2]
      , (RecyclerView) bindings[4]
      , (TextView) bindings[1]
      , (ChangeTextView) bindings[5]
      , (TextView) bindings[7]
      , (TextView) bindings[8]
      , (TextView) bindings[3]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    // Stores this binding on the root under the data-binding tag key, where the library looks it
    // up for the view.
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
    // Reports every id as set although nothing is stored.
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
    // Reading and zeroing under the lock means a concurrent invalidateAll is either taken now or
    // left for the next pass.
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
