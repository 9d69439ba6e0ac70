/*
 * Binding for a video item row with a root ConstraintLayout, a JzvdStd player and a
 * SimpleDraweeView, all handed to HeaderBaseBinding. It has no variables and binds no expressions,
 * so executeBindings only clears the dirty bits and outside code fills the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.welviren.dating.R;

public class VideoItemBinding extends HeaderBaseBinding {

  /**
   * Slots 1 and 2 come from the ids sdv_pic and js_video. Slot 0 is the root, found by its binding
   * tag, which the constructor clears.
   */
  public static final SparseIntArray ID_TO_VIEW;
    static {
        ID_TO_VIEW = new SparseIntArray();
        ID_TO_VIEW.put(R.id.sdv_pic, 1);
        ID_TO_VIEW.put(R.id.js_video, 2);
    }

  public VideoItemBinding(DataBindingComponent bindingComponent, View root) {
    // 3 is the array size, one more than the highest slot used, 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, ID_TO_VIEW));
  }
  private VideoItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 0 means nothing is observed. Each cast relies on its slot holding that view type;
    // otherwise construction throws ClassCastException.
    super(bindingComponent, root, 0
                  ,(androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                  ,(cn.jzvd.JzvdStd) bindings[2]
                  ,(com.facebook.drawee.view.SimpleDraweeView) bindings[1]
        );
    this.rootLayout.setTag(null);

    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only bit. hasPendingBindings stays true until the scheduled pass clears it.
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
    boolean variableSet = true;
        return variableSet;
  }



  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed field is ever registered, so no change is routed here and it returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Taking and clearing the bits under the lock is the whole pass; afterwards hasPendingBindings
    // returns false.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
