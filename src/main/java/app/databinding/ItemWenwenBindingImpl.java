/*
 * Turns one WenWenBean into a row with an image, an avatar and name, content and time texts. The
 * constructor maps ten slots, passes them to the base class, clears the lookup tags of the bound
 * views and marks a full rebind. setBean and setVariable(1, …) store the bean and set bit 1.
 * executeBindings then reads every value from the bean and writes all five views at once. The
 * guidelines, the line and the tv_good checkbox are passed to the base but never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;

import app.common.util.ToastUtils;

/**
 * Binds one WenWenBean to its item views. Changes are recorded in mDirtyFlags and applied together
 * in executeBindings().
 */
public class ItemWenwenBindingImpl extends BaseWenWenItemBinding {

    /**
     * Maps view ids to slots in the bindings array. Only indices 6–9 are listed here.
     */
    public static final SparseIntArray sViewsWithIds;


    /**
     * Slot 0 is kept here; the base class holds the other nine views.
     */
    public final ConstraintLayout rootLayout;
    /**
     * Bit 0 (1) marks a new bean and bit 1 (2) a full rebind. The starting -1 is replaced by
     * markAllDirty() in the constructor.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds= new SparseIntArray();
        sViewsWithIds.put(R.id.tv_good,6);
        sViewsWithIds.put(R.id.line,7);
        sViewsWithIds.put(R.id.guideline_start,8);
        sViewsWithIds.put(R.id.guideline_end,9);
    }

    public ItemWenwenBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest index used, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private ItemWenwenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slots 9 and 8 (the
        // guidelines), then 5, 1, 7, 4, 6, 2 and 3.
        super(
            bindingComponent,root,0,
            (Guideline) bindings[9],
            (Guideline) bindings[8],
            (ImageView)bindings[5],
            (ImageView) bindings[1],
            (View)bindings[7],
            (TextView)bindings[4],
            (CheckBox) bindings[6],
            (TextView)bindings[2],
            (TextView) bindings[3]);

        // Only the five views that executeBindings() writes, plus the root, have their tags
        // cleared.
        this.ivImage.setTag(null);
        this.ivAvatar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvContent.setTag(null);
        this.tvName.setTag(null);
        this.tvTime.setTag(null);

        // Stores this binding on the root view under the dataBinding key.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the rebind bit so the first executeBindings() fills every view even before setBean().
        markAllDirty();
    }

    /**
     * Only variable id 1 is accepted, and its value must be a WenWenBean or the cast throws. Any
     * other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The returned flag tells the caller whether the id belongs to this layout.
        boolean b = true;
        if (variableId == 1) {
            // 设置bean
            setBean((WenWenBean) variable);
        } else {
            b = false;
        }
        return b;
    }

    /**
     * True while any dirty bit is set, from construction until executeBindings() clears the flags.
     */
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

    /**
     * Sets only bit 1 and drops a pending bean bit. executeBindings() still refreshes because its mask 0x3
     * covers both bits.
     */
    public void markAllDirty() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    /**
     * Null is allowed. executeBindings() then passes null for every value and hides ivImage.
     */
    public void setBean(WenWenBean Bean) {
        // The bean is stored outside the lock; only the flag update is synchronized.
        this.wenWenItem = Bean;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The id 1 matches the only id setVariable() accepts.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * The flags are read and zeroed under the lock, so a change made during binding marks the
     * binding dirty again instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // The field is read once, so the whole pass uses one bean even if setBean() runs during
        // it.
        WenWenBean bean = this.wenWenItem;
        String content = null;
        String avatar = null;
        String name = null;
        String time=null;
        boolean isTrue = false;
        boolean isVisibility = false;
        String image=null;
        // Mask 0x3 is bean bit plus rebind bit. For example, the value 2 left by the constructor
        // still reads the bean.
        if ((dirtyFlags & 0x3L) != 0) {
            if (bean != null) {
                image = bean.image;
                // hasImg() alone decides visibility; image is still read and passed to loadImage
                // whatever hasImg() returns.
                isTrue = bean.hasImg();
                content = bean.content;
                avatar = bean.avatar;
                time = bean.getTime();
                name = bean.getName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Bits 8 (has image) and 4 (no image) are set only in the local copy, and nothing
                // later in this method reads them.
                dirtyFlags |= isTrue ? 8L : 4L;
            }

            // This equals isTrue and is false when the bean is null or hasImg() returns false.
            isVisibility = isTrue ? true : false;
        }

        if ((dirtyFlags & 3) != 0) {
            // With no image or no bean, the view stays INVISIBLE and keeps its layout space.
            this.ivImage.setVisibility(isVisibility ? TextView.VISIBLE : TextView.INVISIBLE);
            // The call is made even when ivImage is hidden, and image is null when there is no
            // bean.
            ToastUtils.loadImage(this.ivImage,image,null,null,true,0, 0, 0);
            // This call has one fewer trailing number than the call above, so a different
            // loadImage overload is used for the avatar.
            ToastUtils.loadImage(this.ivAvatar,avatar,null,null,true,0, 0);
            // Null strings clear the text left over from an earlier bean when the row is reused.
            TextViewBindingAdapter.setText(this.tvContent, content);
            TextViewBindingAdapter.setText(this.tvName, name);
            TextViewBindingAdapter.setText(this.tvTime, time);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so a field changed inside the bean appears only after setBean() or
        // invalidateAll().
        return false;
    }
}
