/*
 * Connects a constraint-layout screen with three text views to data binding, but binds no data.
 * mapBindings finds the views and the base class keeps them. The dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings runs but leaves every view untouched.
 * setVariable accepts variables 1 and 6 yet changes no flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import io.rong.imlib.R;

import app.main.listener.ShopInfoDialog;
import app.viewmodel.ArticleViewModel;

public class ArticleBinding extends TwoTextBaseBinding {
  /**
   * Maps each view id to its slot in the bindings array; slot 0 is the root, so the three ids fill
   * slots 1 to 3.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.welviren.dating.R.id.tv_artice, 2);
    sViewsWithIds.put(com.welviren.dating.R.id.tv_wenwen, 3);
  }
  public final ConstraintLayout mboundView0;

  public ArticleBinding(DataBindingComponent bindingComponent, View root) {
    // Asks for 4 slots, the root plus the three ids above, then hands the array to the private
    // constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ArticleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means this binding observes no fields, which is why onFieldChange
    // can simply return false.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Stores this binding on the root under the dataBinding tag, so the framework can find it
    // again from the view.
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x4 is the full-rebind bit; any nonzero value makes hasPendingBindings report true until
      // executeBindings clears it.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // the values are accepted but not kept by this layout
    if (1 == variableId) {
      ArticleViewModel articleViewModel = (ArticleViewModel) variable;
    }
    else if (6 == variableId) {
      ShopInfoDialog chatRoomModel = (ShopInfoDialog) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clears the flags under the lock; no view is updated afterwards, so a rebind only resets
      // the pending state.
      mDirtyFlags = 0;
    }
  }
  /**
   * Starts with every bit set; invalidateAll at the end of the constructor replaces it with 0x4.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
