/*
 * Shows one friend item as a row with an avatar, a grade image and a name. setItem, also reached
 * through setVariable, stores the item and ORs in bit 1; markAllDirty, used by the constructor and
 * invalidateAll, sets bit 2; both then request a rebind. executeBindings takes and clears the
 * flags under the lock and, when either bit is set, loads both images and sets the name text.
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

import com.welviren.dating.R;
import com.welviren.dating.model.FriendBean;

import app.common.util.ToastUtils;

/**
 * Binds one FriendBeanItem to an avatar, a grade image and a name.
 */
public class ItemGroupInfoBindingImpl extends BaseFriendItemBinding {

    /**
     * No view is looked up by id here. All four views are cast from bindings by index.
     */
    public static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 2 is kept here because the base constructor takes only slots 0, 1 and 3.
     */
    public final ImageView gradeImage;
    /**
     * Bit 0 (1) marks a new item and bit 1 (2) a full rebind.
     */
    public long mDirtyFlags = -1;

    public ItemGroupInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is one more than the highest index used, 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private ItemGroupInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(
            bindingComponent,root,0,
            (ConstraintLayout) bindings[0], (ImageView)bindings[1], (TextView)bindings[3]);

        // All four views have their tags cleared, and the root then stores this binding under
        // R.id.dataBinding.
        this.rootLayout.setTag(null);
        this.ivIcon.setTag(null);
        this.gradeImage = (ImageView) bindings[2];
        this.gradeImage.setTag(null);
        this.tvText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last, so the -1 start value becomes 2 and the first pass loads the images even
        // before any item is set.
        markAllDirty();
    }

    /**
     * Only variable id 1 is accepted, and its value must be a FriendBeanItem or the cast throws.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean b= true;
        if (variableId == 1) {
            // 设置bean
            setItem((FriendBean.FriendBeanItem) variable);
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
            // Plain assignment drops a pending bit 1, but the item is still re-read because
            // executeBindings tests 0x3.
            mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    /**
     * Null is allowed. executeBindings() then passes null avatar, grade and name on.
     */
    public void setItem(FriendBean.FriendBeanItem item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending bit 2, so markAllDirty followed by setItem leaves 3 and one pass
            // covers both.
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The flags are read and cleared in one locked step, so a setItem() during binding is not
     * lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Read once into a local, so all three values come from the same item.
        FriendBean.FriendBeanItem item = this.item;
        String grade = null;
        String avatar = null;
        String name = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                //等级、头像、姓名
                grade = item.getGrade();
                avatar = item.getAvatar();
                name = item.getName();
            }
        }
        // Also runs after construction (flags 2), even when no item has been set.
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the avatar passes true and a color from R.color.map_left_btn; the grade image
            // passes false and zeros.
            ToastUtils.loadImage(this.ivIcon,avatar,null,null,true,3, 1, ViewDataBinding.getColorFromResource(this.ivIcon, R.color.map_left_btn));
            ToastUtils.loadImage(this.gradeImage,grade,null,null,false,0, 0, 0);
            TextViewBindingAdapter.setText(this.tvText, name);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observable fields (count 0).
        return false;
    }

}
