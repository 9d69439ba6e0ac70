/*
 * Binds one media cell to a MediaBean. The image view loads the bean's local path, and the remove
 * icon is hidden when the bean is the add item and shown otherwise. setMedia stores the bean in
 * mMedia, sets a dirty bit and requests a rebind; executeBindings reads it back and updates both
 * views together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.util.ToastUtils;

public class ItemMediaBinding extends AbstractMediaItemBinding  {

    /**
     * There is no id map, so mapBindings finds all three views by their binding tags: clRoot in
     * slot 0, ivImage in slot 1 and ivRemove in slot 2.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits are 0x1 media and 0x2 full rebind. Both are covered by the 0x3 checks in
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    public ItemMediaBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ItemMediaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.ivRemove.setTag(null);
        this.ivImage.setTag(null);
        this.clRoot.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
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
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 1, the media bean, is accepted.
            if (1 == variableId) {
                setMedia((com.welviren.dating.model.MediaBean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setMedia(com.welviren.dating.model.MediaBean Media) {
        // Replacing the bean marks bit 0x1, and both views are refreshed on the next pass even if
        // the new bean equals the old one.
        this.mMedia = Media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welviren.dating.model.MediaBean media = mMedia;
        java.lang.String mediaGetLocalPath = null;
        boolean mediaIsAddJavaLangObjectNullMediaIsAdd = false;
        int ivRemoveWent_GoneWent_Visible = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null bean the path stays null and isAdd stays false, so the remove icon
                // is shown and loadImage receives null.
                if (media != null) {
                    mediaGetLocalPath = media.getLocalPath();
                    mediaIsAddJavaLangObjectNullMediaIsAdd = media.isAdd();
                }

                if((dirtyFlags & 0x3L) != 0) {
                    if(mediaIsAddJavaLangObjectNullMediaIsAdd) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // the remove icon is hidden on the "add" item
                ivRemoveWent_GoneWent_Visible = ((mediaIsAddJavaLangObjectNullMediaIsAdd) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Visibility and image are always updated together, since both come from the same bean.
        if ((dirtyFlags & 0x3L) != 0) {
            this.ivRemove.setVisibility(ivRemoveWent_GoneWent_Visible);
            ToastUtils.loadImage(this.ivImage, mediaGetLocalPath, null, null, true, 0, 0, 0);
        }
    }
}
