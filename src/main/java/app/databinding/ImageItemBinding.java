/*
 * Binds a single image view to an image URL string. setImageUrl, or setVariable with id 1, stores
 * the URL and marks bit 0x1, while construction and invalidateAll mark 0x2. executeBindings passes
 * the stored URL to ToastUtils.loadImage when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.util.ToastUtils;

public class ImageItemBinding extends ItemMediaImgBinding {
  /**
   * No id map is needed, because the layout's only bound view is the root itself in slot 0.
   */
  public static final SparseIntArray sViewsWithIds = null;

  public ImageItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0
        , (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds)[0]
        );
    this.imageView.setTag(null);
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the full-rebind bit, picked up by the 0x3 mask in executeBindings.
      mDirtyFlags = 0x2L;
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
    if (1 == variableId) {
      setImageUrl((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setImageUrl(String ImageUrl) {
    this.mImageUrl = ImageUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies property id 1, the id setVariable maps to the URL.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String imageUrl = mImageUrl;
        // 0x3 is 0x1 | 0x2, so a new URL or a full rebind reloads the image; for example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 = 0x2.
        if ((dirtyFlags & 0x3L) != 0) {
            ToastUtils.loadImage(this.imageView, imageUrl, null, null, true, 0, 0, 0);
        }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  // dirty flags: 0x1 image url, 0x2 full rebind
  public long mDirtyFlags = 0xffffffffffffffffL;
}
