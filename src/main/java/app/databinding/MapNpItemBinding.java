/*
 * Binds one list item to a MapNPBean.MapNPBeanItemItem. setItem() stores the item, sets dirty bit
 * 0 and requests a rebind, while markAllDirty() sets bit 1. That happens from the constructor and
 * from invalidateAll(). When the framework calls executeBindings(), it takes and clears the flags
 * under the lock. If either bit was set, it fills the images, the two texts and the indicator
 * count from the item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.component.UIndicator;
import com.welviren.dating.model.MapNPBean;

import io.rong.imkit.R;

import app.common.util.ToastUtils;

public class MapNpItemBinding extends BaseMapNpItemBinding {
    
    /**
     * left and right resolve through the imported R. The other three name com.welviren.dating.R
     * in full, so both classes must define these ids.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * The value -1 has every bit set, so the binding counts as pending until the first
     * executeBindings().
     */
    public long mDirtyFlags = -1;
    
    public final ConstraintLayout rootLayout;

    static {
        // Slots 6 to 10 come from view ids. Slots 1 to 5 hold the views whose tags the constructor
        // clears after mapping.
        sViewsWithIds=new SparseIntArray();
        sViewsWithIds.put(R.id.left,6);
        sViewsWithIds.put(R.id.right, 7);
        sViewsWithIds.put(com.welviren.dating.R.id.iv_flow,8);
        sViewsWithIds.put(com.welviren.dating.R.id.iv_like,9);
        sViewsWithIds.put(com.welviren.dating.R.id.iv_loction,10);
    }

    public MapNpItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private MapNpItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick views by slot: 2 is the indicator, 1 the cover, 3 the avatar, 5 the all-text
        // and 4 the name.
        super(bindingComponent, root, 0,(UIndicator)bindings[2], (ImageView)bindings[1], (ImageView) bindings[8], (ImageView) bindings[3],
                (ImageView) bindings[9], (ImageView) bindings[10], (View) bindings[6], (View)bindings[7], (TextView)bindings[5], (TextView) bindings[4]);

        this.indicator.setTag(null);
        this.coverImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.allText.setTag(null);
        this.nameText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets bit 1, so a first pass runs even before setItem() is called.
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean b= true;
        // Only id 1 is handled, and any other id returns false. A value of another type makes the
        // cast throw ClassCastException, while null passes through.
        if (variableId == 1) {
            // 设置bean
            setItem((MapNPBean.MapNPBeanItemItem) variable);
        } else {
            b = false;
        }
        return b;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is replaced. No update is lost, because
            // executeBindings() treats both bits alike.
            mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    /**
     * Null is allowed. executeBindings() then binds nulls and a cover count of 0.
     */
    public void setItem(MapNPBean.MapNPBeanItemItem item) {
        this.mapItem = item;
        synchronized (this) {
            // OR keeps any bit already set. For example, flags 2 become 3, which still passes the
            // 0x3 test.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing happen in one locked step, so a setItem() that runs after this
        // point sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once so that all views below come from the same item, even if setItem() replaces it
        // meanwhile.
        MapNPBean.MapNPBeanItemItem item = this.mapItem;
        String all = null;
        String avatar = null;
        String name = null;
        String cover = null;
        int coverSize=0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                avatar =item.getAvatar();
                cover =item.getCover();
                coverSize=item.getCoverSize();
                name =item.getName();
                all =item.getAll();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mapBindings leaves a slot null when no view matched, so the indicator call is
            // skipped in that case.
            if (this.indicator != null) {
                this.indicator.updateIndicator(coverSize,0);
            }
            ToastUtils.loadImage(this.coverImage,cover,null,null,true,15,0,0);
            ToastUtils.loadImage(this.avatarImage,avatar,null,null,true,10,0,0);
            // TextViewBindingAdapter.setText() returns early when the text is unchanged, so
            // rebinding the same text leaves the TextView untouched.
            TextViewBindingAdapter.setText(this.allText,all);
            TextViewBindingAdapter.setText(this.nameText,name);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
