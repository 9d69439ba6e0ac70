/*
 * Shows a UserInfoBean's num and content in two text views. setUserInfo stores the bean and sets
 * bit 0x1, and the constructor and invalidateAll set bit 0x2. executeBindings takes and clears
 * both bits under the lock and, if either bit was set, reads both fields and writes both texts.
 * Nothing is observed, so later changes to the bean's fields show only after setUserInfo or
 * invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemUserInfoBindingImpl extends UserInfoBaseBinding {

  /**
   * no ids are mapped; slots 0 to 2 are the root, the number text and the content text, hence the
   * count of 3
   */
  public static final SparseIntArray viewIdMap = null;

  // dirty flag
  public long dirtyFlags = -1;
  public ItemUserInfoBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap)
    );
  }
  private ItemUserInfoBindingImpl(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    // The lookup tags are cleared on the root and both text views now that each is held in a
    // field.
    this.rootLayout.setTag(null);
    this.contentView.setTag(null);
    this.numberView.setTag(null);
    
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  /**
   * This replaces any pending bits with 0x2 alone, which still passes the 0x3 mask, so the next
   * pass rewrites both texts.
   */
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // only variable id 4 is accepted, the same id setUserInfo sends through notifyPropertyChanged
    if (4 == variableId) {
      // A value that is not a UserInfoBean makes this cast throw ClassCastException.
      setUserInfo((com.welviren.dating.model.UserInfoBean) variable);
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
  public void setUserInfo(com.welviren.dating.model.UserInfoBean UserInfo) {
    // The bean is stored outside the lock; only the flag change is synchronized.
    this.mUserInfo = UserInfo;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      // Zeroing under the lock means a setUserInfo made during this pass sets a fresh bit and
      // triggers another pass.
      this.dirtyFlags = 0;
    }
    java.lang.String userInfoContent = null;
    com.welviren.dating.model.UserInfoBean userInfo = mUserInfo;
    java.lang.String userInfoNum = null;

    // mask 0x3 covers the userInfo bit and the full-rebind bit, e.g. flags 0x2 right after
    // construction still set both texts
    if ((dirtyFlags & 0x3L) != 0) {

        // a null userInfo leaves both strings null, and null is passed on for both views
        if (userInfo != null) {
          // read userInfo.content
          userInfoContent = userInfo.content;
          // read userInfo.num
          userInfoNum = userInfo.num;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // content goes to contentView and num to numberView, with null for both when there is no
      // bean.
      TextViewBindingAdapter.setText(this.contentView, userInfoContent);
      TextViewBindingAdapter.setText(this.numberView, userInfoNum);
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): userInfo
        flag 1 (0x2L): null
    flag mapping end*/
}
