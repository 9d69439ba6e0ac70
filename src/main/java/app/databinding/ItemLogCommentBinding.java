/*
 * Binds a comment item's author name, time and text into a comment row. The public constructor
 * maps the layout once and gives slots 1 to 6 to the base class. It keeps slot 0, stores this
 * binding on the root view and sets the first-bind bit. setItem stores the item and sets bit 0x1.
 * executeBindings takes and clears the bits under the lock and then writes the three texts through
 * BindingAdapters.setText. The avatar, row layout and line views are never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welviren.dating.R;
import com.welviren.dating.model.LogCommentBean;

import app.binding.BindingAdapters;

/** Binding of item_log_comment: shows the comment's author name, time and text. */
public class ItemLogCommentBinding extends LogCommentItemBinding {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. Slot 0 is not listed
     * and is read as rootLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_item, 1);
        sViewsWithIds.put(R.id.sdv_header, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_time, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.view_line, 6);
    }

    /** 0x1 item set, 0x2 first bind. */
    public long mDirtyFlags = -1L;
    /**
     * Slot 0 is kept in this class because the base holds only slots 1 to 6.
     */
    public final ConstraintLayout rootLayout;

    public ItemLogCommentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 7 is one more than the highest slot used, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ItemLogCommentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor, so content (slot 5) is passed before name (slot
        // 3) and time (slot 4).
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[1],
                (SimpleDraweeView) bindings[2],
                (TextView) bindings[5],
                (TextView) bindings[3],
                (TextView) bindings[4],
                (View) bindings[6]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The first-bind bit makes the first executeBindings write all three texts, as null, even
        // before any item is set.
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            // This assignment replaces the bits rather than OR-ing them and drops a pending item
            // bit; 0x2 alone still passes the 0x3 mask in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is accepted, the same id setItem passes to notifyPropertyChanged. A value of
        // another type makes the cast throw ClassCastException.
        if (1 == variableId) {
            setItem((LogCommentBean.LogCommentBeanItem) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(LogCommentBean.LogCommentBeanItem item) {
        // The item is assigned outside the lock; only the flag update is synchronized.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0 and nothing is registered, so no field change ever
        // leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LogCommentBean.LogCommentBeanItem item = mItem;
        String name = null;
        String time = null;
        String content = null;
        // With a null item the three strings stay null, and null is passed to each view, which
        // clears the text left from an earlier row.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            name = item.getNickname();
            time = item.time;
            content = item.getComment();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.nameText, name);
            BindingAdapters.setText(this.timeText, time);
            BindingAdapters.setText(this.contentText, content);
        }
    }
}
