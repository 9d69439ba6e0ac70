/*
 * Wires the login layout into data binding without any bound data. Eleven view ids are mapped to
 * slots 1 to 11 and the views are passed to LoginBaseBinding. The dirty-flag cycle only resets its
 * flag, and setVariable reports success for any id while storing nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class LoginBinding extends LoginBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_phone, 1);
    sViewsWithIds.put(R.id.tv_china_index, 2);
    sViewsWithIds.put(R.id.iv_china, 3);
    sViewsWithIds.put(R.id.et_login_input, 4);
    sViewsWithIds.put(R.id.view_line, 5);
    sViewsWithIds.put(R.id.tv_get_code, 6);
    sViewsWithIds.put(R.id.view_temp, 7);
    sViewsWithIds.put(R.id.tv_register_agree, 8);
    sViewsWithIds.put(R.id.tv_register_detail, 9);
    sViewsWithIds.put(R.id.iv_wChat, 10);
    sViewsWithIds.put(R.id.iv_pay, 11);
  }

  public LoginBinding(DataBindingComponent bindingComponent, View root) {
    // 12 slots: the root in slot 0 plus the eleven ids above.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
  }

  private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed by constructor position, not in id order. Slot 4 is the input and 11 and 10
    // are the two icons. Slot 2 is chinaIndexView, 6 getCodeView and 1 phoneView, while 8 and 9
    // are the agreement texts, 5 is viewLine and 7 is viewTemp. Slot 3, keyed by iv_china, fills
    // lineView.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (EditText) bindings[4]
        , (View) bindings[3]
        , (ImageView) bindings[11]
        , (ImageView) bindings[10]
        , (TextView) bindings[2]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (View) bindings[5]
        , (View) bindings[7]
        );
    this.rootLayout.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x1 is the only bit this binding sets; executeBindings clears it without touching any
      // view.
      mDirtyFlags = 0x1L;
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
    return true;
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
      mDirtyFlags = 0;
    }
  }
  public long mDirtyFlags = 0xffffffffffffffffL;
}
