/*
 * Binds a layout whose root is itself a RecyclerView and exposes one variable, id 8, the adapter.
 * setVariable or setAdapter stores a MapLogBinder, raises flag 0x1 and requests a rebind.
 * executeBindings then hands the stored adapter to the RecyclerView whenever flag 0x1 or 0x2 is
 * pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MapLogBinder;

public class RecyclerAdapterBinding extends AdapterBaseBinding {

  /**
   * Null because no child views are id-mapped. mapBindings then fills only slot 0, the root.
   */
  public static final SparseIntArray viewIdMap = null;

  // dirty flag
  public long dirtyFlags = -1;
  public RecyclerAdapterBinding(final DataBindingComponent bindingComponent, final View root) {
    super(bindingComponent, root, 0
      , (RecyclerView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIdMap)[0]
      );
    this.recyclerView.setTag(null);
    
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      // Flag 1 (0x2) means invalidate all. Replacing the flags can drop a pending 0x1, but 0x2
      // alone also passes the 0x3 mask, so the adapter is still applied.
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
    // Only id 8 is handled. Any other id, or a non-MapLogBinder value for id 8, does not store an
    // adapter; the other ids return false.
    if (8 == variableId) {
      setAdapter((MapLogBinder) variable);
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
  public void setAdapter(MapLogBinder Adapter) {
    this.mAdapter = Adapter;
    synchronized(this) {
      // OR keeps a pending invalidate flag. For example, if this is called before the first pass,
      // the flags become 0x3.
      dirtyFlags |= 0x1L;
    }
    // Uses the same id 8 that setVariable accepts.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Copied after the flag reset, so an adapter stored after that read is applied on the next
    // pass.
    MapLogBinder adapter = mAdapter;

    // For example, with flags 0x2 right after construction, 0x2 & 0x3 is nonzero, so mAdapter is
    // applied even if it is still null.
    if ((dirtyFlags & 0x3L) != 0) {

      this.recyclerView.setAdapter(adapter);
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
