/*
 * Binds the code input layout by mapping five ids to slots 1 to 5 and slot 0 to the root. It
 * passes the slots to CodeInputBaseBinding, which stores them under its field names. No variables
 * exist, so invalidateAll only sets flag 0x1 and executeBindings clears the flags without touching
 * a view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class CodeInputBinding extends CodeInputBaseBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    
    viewIdMap.put(R.id.iv_code_back, 1);
    viewIdMap.put(R.id.tv_code, 2);
    viewIdMap.put(R.id.tv_code_phone, 3);
    viewIdMap.put(R.id.ll_input_phone, 4);
    viewIdMap.put(R.id.tv_code_time, 5);
  }

  // dirty flag
  public long dirtyFlags = -1;
  /**
   * mapBindings fills 6 slots: the root at 0 and the five viewIdMap ids.
   */
  public CodeInputBinding(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap)
    );
  }
  private CodeInputBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Trace of the slots: tv_code_phone (slot 3) becomes codeView and phoneHint, tv_code_time
    // (slot 5) becomes codePhoneView and resendButton, and ll_input_phone (slot 4) becomes
    // contentLayout and codeContainer. Slots 1 and 2 go only to parameters the base does not
    // store.
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (ImageView) bindings[1]
      , (LinearLayout) bindings[4]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[5]
      );
    // rootLayout is the inherited field that the superclass set from slot 0.
    this.rootLayout.setTag(null);
    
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
    // Any variable id is accepted without being stored.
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
    // The flags are taken and reset under the lock so that a concurrent invalidateAll is not lost.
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
