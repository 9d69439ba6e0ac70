/*
 * Binds a SquareMsgBeanItem to a square message row. The avatar URL is loaded into ivRecord
 * through ToastUtils.loadImage, and the author and text go into tvAuthor and tvContent through
 * BindingAdapters.setText. setItem, also reached by setVariable with id 1, stores the item, ORs
 * dirty bit 0x1, notifies property 1 and requests a rebind. markDirty sets the full-refresh bit
 * 0x2. executeBindings swaps the flags to zero under the lock and applies all three values when
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.component.ProgressView;
import com.welviren.dating.model.SquareMsgBeanItem;

import app.common.util.ToastUtils;
import app.binding.BindingAdapters;

public class SquareMsgItemBindingImpl extends ItemBarrageVoiceBinding{

    public static final SparseIntArray SPARSE_IDS;
    static {
        SPARSE_IDS = new SparseIntArray();
        // Only slots 4 and 5 are found by view id; slots 0–3 come from the layout's binding tags,
        // 6 slots in all.
        SPARSE_IDS.put(R.id.iv_record, 4);
        SPARSE_IDS.put(R.id.pv, 5);
    }

    public long mDirtyFlags = -1L;

    public SquareMsgItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, SPARSE_IDS));
    }

    private SquareMsgItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[4], (ConstraintLayout) bindings[0], (ProgressView) bindings[5], (ImageView)bindings[1], (TextView) bindings[3], (TextView) bindings[2]);

        // Clears the tags on the root and on the three views this class writes to, after
        // mapBindings has used them.
        this.root.setTag((Object)null);
        this.ivRecord.setTag((Object)null);
        this.tvAuthor.setTag((Object)null);
        this.tvContent.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        if (1 == variableId) {
            setItem((SquareMsgBeanItem) variable);
            return handled;
        } else {
            handled = false;
            return handled;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // Assigns instead of ORing; 0x2 alone passes the 0x3 mask, so the whole row is
            // rebound.
            this.mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    public void setItem(@Nullable SquareMsgBeanItem item) {
        this.item = item;
        synchronized (this) {
            // Synchronized because executeBindings reads and zeroes the same field; ORing keeps a
            // pending 0x2 refresh.
            this.mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;

        }

        SquareMsgBeanItem item = this.item;
        String itemText = null;
        String itemAvatar = null;
        String itemAuthor = null;
        // With a null item all three values stay null and are still passed on below. Example:
        // after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the first pass binds even
        // before any item is set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemText = item.getText();
                itemAvatar = item.avatar;
                itemAuthor = item.getAuthor();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ToastUtils.loadImage(this.ivRecord,itemAvatar,null,null,true,0,0);
            BindingAdapters.setText(this.tvAuthor, itemAuthor);
            BindingAdapters.setText(this.tvContent, itemText);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId){
        return false;
    }
}
