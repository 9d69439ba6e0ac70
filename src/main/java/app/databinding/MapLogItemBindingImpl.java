/*
 * Binds one map-log list row. The constructor looks up seventeen views, hands them to the
 * superclass and schedules a first binding pass. setItem stores a MapLogBean.MapLogBeanItem and
 * sets a dirty bit. executeBindings then takes and clears the bits under the object's lock and, if
 * a relevant bit was set, copies the item's headline, nickname and last-modified date into three
 * text views through BindingAdapters.setText. Every read and write of the flags happens in a
 * synchronized block, so setters and the binding pass see one consistent value.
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

import cn.jzvd.JzvdStd;

import com.welviren.dating.R;
import com.welviren.dating.model.MapLogBean;
import com.facebook.drawee.view.SimpleDraweeView;

import app.binding.BindingAdapters;

public class MapLogItemBindingImpl extends ItemLogBinding {
    /**
     * Maps each resource id to its slot in the bindings array. Slots 4 to 16 are filled by id;
     * slots 0 to 3 have no entry here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.sdv_header, 4);
        sViewsWithIds.put(R.id.cl_right, 5);
        sViewsWithIds.put(R.id.iv_address, 6);
        sViewsWithIds.put(R.id.tv_address, 7);
        sViewsWithIds.put(R.id.ll_pic_video, 8);
        sViewsWithIds.put(R.id.ll_pic, 9);
        sViewsWithIds.put(R.id.video, 10);
        sViewsWithIds.put(R.id.view_line, 11);
        sViewsWithIds.put(R.id.ll_item, 12);
        sViewsWithIds.put(R.id.iv_like, 13);
        sViewsWithIds.put(R.id.tv_like, 14);
        sViewsWithIds.put(R.id.tv_comment, 15);
        sViewsWithIds.put(R.id.iv_collection, 16);
    }

    /**
     * Bit 0x1 means the item changed and 0x2 means a full rebind. The constructor's invalidateAll
     * replaces the starting -1 with 2.
     */
    public long mDirtyFlags = -1L;

    public MapLogItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots is one more than the highest slot, 16.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private MapLogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[5],
                (ImageView) bindings[6], (ImageView) bindings[16], (ImageView) bindings[13],
                (LinearLayout) bindings[12], (LinearLayout) bindings[9], (LinearLayout) bindings[8],
                (SimpleDraweeView) bindings[4], (TextView) bindings[7], (TextView) bindings[15],
                (TextView) bindings[3], (TextView) bindings[14], (TextView) bindings[1], (TextView) bindings[2],
                (JzvdStd) bindings[10], (View) bindings[11]);

        // Only the four views in slots 0 to 3, which have no id entry, have their tags cleared.
        this.rootLayout.setTag(null);
        this.tvHeadline.setTag(null);
        this.tvNickname.setTag(null);
        this.tvTime.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean result = true;
        // Variable id 5 is the only one this row accepts; any other id returns false and stores
        // nothing.
        if (5 == variableId) {
            setItem((MapLogBean.MapLogBeanItem) value);
        } else {
            result = false;
        }
        return result;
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setItem(MapLogBean.MapLogBeanItem item) {
        this.mItem = item;
        synchronized (this) {
            // OR-ing keeps a pending full-rebind bit (0x2) instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags inside one lock means a setter that runs during this pass
        // sets fresh bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MapLogBean.MapLogBeanItem item = this.mItem;
        java.lang.String itemLastModifiedDate = null;
        java.lang.String itemPersonalHeadline = null;
        java.lang.String itemNickname = null;

        // Mask 0x3 covers the item bit and the full-rebind bit. For example, after setItem the
        // flags are 0x1, and 0x1 & 0x3 = 1, so the texts are refreshed. A null item leaves all
        // three strings null, and those nulls are still passed on.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.lastModifiedDate
                itemLastModifiedDate = item.lastModifiedDate;
                // read item.personalHeadline
                itemPersonalHeadline = item.personalHeadline;
                // read item.nickname
                itemNickname = item.nickname;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setText(this.tvHeadline, itemPersonalHeadline);
            BindingAdapters.setText(this.tvNickname, itemNickname);
            BindingAdapters.setText(this.tvTime, itemLastModifiedDate);
        }
    }
}
