/*
 * Concrete binding for a swipe-menu list row that shows one FastListBeanItem. The constructor maps
 * the inflated views into an array and clears their layout tags, then calls invalidateAll. setItem
 * and invalidateAll only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the lock, then writes the item's phrase text into tvFast and hides
 * btnOne for system items.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.R;
import com.welviren.dating.model.FastListBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class FastListItemBinding extends FastListItemBindingBase {

    /**
     * Lists views that have an id but no binding expression. btn_del goes to slot 3 of the array
     * that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_del, 3);
    }

    public FastListItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the layout and fills a 4-slot array: slots 0–2 come from tagged views
        // and slot 3 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private FastListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (Button) bindings[2]
            , (SwipeMenuLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clears the tags the layout used to mark bound views, so later code can use the tag slot.
        this.btnOne.setTag(null);
        this.mboundView0.setTag(null);
        this.tvFast.setTag(null);
        // Stores this binding on the root view under the data-binding tag key, so it can be looked
        // up again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the invalidateAll bit. That bit matches
                // the 0x3 mask in executeBindings, so every view is rewritten.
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
            setItem((FastListBean.FastListBeanItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(FastListBean.FastListBeanItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Sets bit 0x1 under the same lock that executeBindings uses to take and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the row registers no observable fields, so only setItem or
        // invalidateAll can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and resets the flags atomically, so a change that arrives while views are being
        // written sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FastListBean.FastListBeanItem item = mItem;
        String itemPersonalCommonPhrases = null;
        boolean itemIsSystem = false;
        int itemIsSystemViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null item, the text stays null and itemIsSystem stays false. tvFast is
                // then cleared and btnOne is shown.
                if (item != null) {
                    // read item.personalCommonPhrases
                    itemPersonalCommonPhrases = item.personalCommonPhrases;
                    // read item.isSystem()
                    itemIsSystem = item.isSystem();
                }
        // Bits 0x4 and 0x8 go only into the local copy and are not read again in this method.
        if((dirtyFlags & 0x3L) != 0) {
            if(itemIsSystem) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }


                // read item.isSystem() ? View.GONE : View.VISIBLE
                itemIsSystemViewGONEViewVISIBLE = ((itemIsSystem) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: setItem with a system item sets 0x1, and 0x1 & 0x3 is non-zero. btnOne becomes
        // GONE and tvFast shows personalCommonPhrases.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnOne.setVisibility(itemIsSystemViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvFast, itemPersonalCommonPhrases);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): invalidateAll
        flag 2 (0x4L): item.isSystem() false
        flag 3 (0x8L): item.isSystem() true
    flag mapping end*/
}
