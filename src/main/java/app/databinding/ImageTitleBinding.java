/*
 * Binds a two-view layout, an image at slot 1 and a title text at slot 2, under a ConstraintLayout
 * root at slot 0. It passes the views to AbstractImageTextBinding. No variables exist, so
 * invalidateAll only sets flag 0x1 and executeBindings clears the flags without binding anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class ImageTitleBinding extends AbstractImageTextBinding {
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.sdv_bg, 1);
    // The title id comes from io.rong.imkit.R, not from the app's own R class.
    viewIdMap.put(io.rong.imkit.R.id.tv_title, 2);
  }

  // views
  public final ConstraintLayout rootLayout;

  // dirty flag
  public long dirtyFlags = -1;
  public ImageTitleBinding(final DataBindingComponent bindingComponent, final View root) {
    // 3 slots: the root plus the two mapped ids.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdMap)
    );
  }
  private ImageTitleBinding(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The image and the title go to the superclass in that order. Reversing the slots would fail
    // the ImageView cast if slot 2 holds a plain TextView.
    super(bindingComponent, root, 0
      , (ImageView) bindings[1]
      , (TextView) bindings[2]
      );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    
    // Stores this binding on the root under the data-binding tag key.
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
    // Every variable id is accepted and ignored.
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
