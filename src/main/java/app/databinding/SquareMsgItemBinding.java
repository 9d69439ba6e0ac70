/*
 * Binds a square message item, putting its content, author and past-time string into three
 * TextViews. setItem stores the item and sets flag 0x1, invalidateAll sets 0x2, and
 * executeBindings rewrites the texts when either bit is present. The item is not observable, so
 * later changes to its fields show only after setItem or invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.common.util.AppUtils;

import com.welviren.dating.R;
import com.welviren.dating.component.ProgressView;
import com.welviren.dating.model.SquareMsgBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;

public class SquareMsgItemBinding extends SquareMsgBinding  {

    /**
     * Only the four views without expressions are found by id; the three expression-bound
     * TextViews in slots 1 to 3 and the root in slot 0 come from binding tags, giving an
     * eight-slot array.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.ll_item, 4);
        VIEW_IDS.put(R.id.sd_header, 5);
        VIEW_IDS.put(R.id.iv_record, 6);
        VIEW_IDS.put(R.id.pv, 7);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    public final ConstraintLayout mboundView0;

    public SquareMsgItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private SquareMsgItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed as title, slot 1 as author and slot 3 as time, matching the base's
        // title, author, time order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[4]
            , (ProgressView) bindings[7]
            , (SimpleDraweeView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the three expression-bound views once they are mapped.
        this.title.setTag(null);
        this.author.setTag(null);
        this.time.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 13 is the item and the only id accepted.
        if (13 == variableId) {
            setItem((SquareMsgBeanItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // 0x2 alone passes the 0x3 test in executeBindings, so the first pass sets the
                // texts even before any item is given.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String itemTimeUtilsGetPastTime = null;
        int itemTime = 0;
        String itemContent = null;
        String itemAuthor = null;
        SquareMsgBeanItem item = this.item;

        // Example: after setItem only 0x1 is set, and 0x1 & 0x3 is 1, so the item is re-read and
        // all three texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the strings stay null and the time stays 0, so the text views
                // are cleared and getPastTime still runs with 0.
                if (item != null) {
                    // read item.time
                    itemTime = item.time;
                    // read item.content
                    itemContent = item.content;
                    // read item.author
                    itemAuthor = item.getAuthor();
                }
                // read AppUtils.getPastTime(item.time)
                itemTimeUtilsGetPastTime = AppUtils.getPastTime(itemTime, "");
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, itemContent);
            TextViewBindingAdapter.setText(this.author, itemAuthor);
            TextViewBindingAdapter.setText(this.time, itemTimeUtilsGetPastTime);
        }
    }

    @Override
    public void setItem(SquareMsgBeanItem Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0 records the item change; notifyPropertyChanged(13) informs property listeners,
            // and then the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    // flag mapping
        // flag 0 (0x1L): item
        // flag 1 (0x2L): invalidate all
    // flag mapping end
}
