/*
 * Shows one FastListBeanItem's personalCommonPhrases in a row's name text. setItem, reached
 * directly or through setVariable, stores the item, sets bit 0x1 and requests a rebind;
 * invalidateAll, run last in the constructor, sets bit 0x2. executeBindings later takes and clears
 * the flags under the lock and writes the text whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemFastListBindingImpl extends AbstractFastListItemBinding {
  /**
   * no ids are mapped; the two slots cast below are the root layout at 0 and the name text at 1,
   * hence the count of 2
   */
  public static final SparseIntArray viewIdMap = null;

  // dirty flag
  public long dirtyFlags = -1;
  public ItemFastListBindingImpl(final DataBindingComponent bindingComponent, final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdMap)
    );
  }
  private ItemFastListBindingImpl(final DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (ConstraintLayout) bindings[0]
      , (TextView) bindings[1]
      );
    // Both views have their tags cleared once mapBindings has found them, and the root then stores
    // this binding under R.id.dataBinding.
    this.rootLayout.setTag(null);
    this.tvName.setTag(null);
    
    root.setTag(androidx.databinding.library.R.id.dataBinding, this);
    // Runs after the fields are set, so the -1 start value becomes 0x2 and the first pass writes
    // the text even before any item is set.
    invalidateAll();
  }
  public void invalidateAll() {
    synchronized(this) {
      // bit 0x2 marks a full rebind; setItem adds bit 0x1, so after both the flags are 0x3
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
    // only variable id 14 is accepted; any other id returns false and leaves mItem as it was
    if (14 == variableId) {
      // A value of another type throws ClassCastException at the cast; null goes through and
      // clears the text on the next pass.
      setItem((com.welviren.dating.model.FastListBean.FastListBeanItem) variable);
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
  public void setItem(com.welviren.dating.model.FastListBean.FastListBeanItem Item) {
    // The item is stored before the flag is raised, so a pass that sees bit 0x1 also sees the new
    // item.
    this.mItem = Item;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    // keep this id equal to the one checked in setVariable
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String itemPersonalCommonPhrases = null;
    // The item is read into a local once, so both steps of the pass use the same object even if
    // setItem runs meanwhile.
    com.welviren.dating.model.FastListBean.FastListBeanItem item = mItem;

    // mask 0x3 covers both bits, so the text is set again after either setItem or invalidateAll
    if ((dirtyFlags & 0x3L) != 0) {

        // a null item leaves the phrase null, and that null is passed on below
        if (item != null) {
          // read item.personalCommonPhrases
          itemPersonalCommonPhrases = item.personalCommonPhrases;
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.tvName, itemPersonalCommonPhrases);
    }
  }
  // dirty flag
  /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
