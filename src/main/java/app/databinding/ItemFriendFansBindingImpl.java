/*
 * Binds a friend item to a swipeable row with like and select check boxes, avatar and grade images
 * and two texts. setItem, reached directly or through setVariable, stores the item in friendItem,
 * ORs in its bit and requests a rebind. invalidateAll, run by the constructor, asks for a full
 * rebind. executeBindings takes and clears the flags under the lock, reads the item once, writes
 * every view, and on a full rebind attaches the inverse check listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welviren.dating.R;
import com.welviren.dating.model.FriendBean;

import app.common.util.ToastUtils;

/**
 * Friend list row bound to a FriendBean.FriendBeanItem. Flag bits: 0x1 item replaced, 0x2 full
 * invalidate. executeBindings also sets 0x4 or 0x8 on its local copy, depending on
 * item.showSelect.
 */
public class ItemFriendFansBindingImpl extends FriendItemBaseBinding {

    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        // Indices 7 to 9 are unbound views. Indices 0 to 6 carry bindings and have their tags
        // cleared in the constructor.
        sViewIdMap.put(R.id.cl_item, 7);
        sViewIdMap.put(R.id.iv_shield, 8);
        sViewIdMap.put(R.id.btn_del, 9);
    }

    /**
     * Slot 0, the root SwipeMenuLayout, is kept here because the base constructor has no parameter
     * for it; setSwipeEnabled acts on it.
     */
    public final com.mcxtzhang.swipemenulib.SwipeMenuLayout swipeLayout;
    /**
     * Slot 3 is kept here for the same reason and shows the grade image.
     */
    public final ImageView gradeView;
    /**
     * Starts at Java's default of 0, so hasPendingBindings is false until the constructor body
     * sets it; the constructor ends with 0x2.
     */
    public long dirtyFlags;
    /**
     * Both inverse listeners are field initializers, so they exist before the constructor body
     * runs and are ready for the first full bind.
     */
    public InverseBindingListener likeCheckBoxCheckedAttrChanged = new LikeCheckListener(ItemFriendFansBindingImpl.this);
    public InverseBindingListener selectCheckBoxCheckedAttrChanged = new SelectCheckListener(ItemFriendFansBindingImpl.this);

    public ItemFriendFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 10 covers indices 0 to 9 read below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIdMap));
    }

    /**
     * The casts follow the base constructor's parameter order, so slots 9, 5, 1, 7, 2, 8, 6 and 4
     * are passed in that sequence; a view of another type throws ClassCastException.
     */
    private ItemFriendFansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // With no observable fields (count 0), onFieldChange always returns false.
        super(bindingComponent, root, 0
                , ((android.widget.Button) bindings[9])
                , ((android.widget.CheckBox) bindings[5])
                , ((android.widget.CheckBox) bindings[1])
                , ((androidx.constraintlayout.widget.ConstraintLayout) bindings[7])
                , ((android.widget.ImageView) bindings[2])
                , ((android.widget.ImageView) bindings[8])
                , ((android.widget.TextView) bindings[6])
                , ((android.widget.TextView) bindings[4]));
        this.likeCheckBox.setTag((Object) null);
        this.selectCheckBox.setTag((Object) null);
        this.avatarImage.setTag((Object) null);
        this.swipeLayout = ((com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0]);
        this.swipeLayout.setTag((Object) null);
        this.gradeView = ((android.widget.ImageView) bindings[3]);
        this.gradeView.setTag((Object) null);
        this.infoText.setTag((Object) null);
        this.gradeText.setTag((Object) null);
        // The root stores this binding under R.id.dataBinding, so the binding can be fetched from
        // the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // Every bit is set here, but invalidateAll replaces the value with 0x2 straight away, so
        // the first pass starts from 0x2.
        dirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the item. Other ids return false.
        if (1 == variableId) {
            // A value of another type throws ClassCastException at the cast; null is stored and
            // clears the row on the next pass.
            setItem((FriendBean.FriendBeanItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock the writers use, so bits set from another thread are seen.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending 0x1, but the item is still re-read because
            // executeBindings tests 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observable fields.
        return false;
    }

    public void setItem(FriendBean.FriendBeanItem Item) {
        // Stored before the bit is raised, so a pass that sees 0x1 also sees the new item.
        this.friendItem = Item;
        synchronized (this) {
            // OR keeps a pending 0x2, so invalidateAll followed by setItem leaves 0x3 and one pass
            // rebinds both the views and the listeners.
            dirtyFlags |= 0x1L;
        }
        // Reports id 1, matching setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setItem during the pass leaves a
        // fresh bit for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean itemSelectLikeCheckBox = false;
        boolean itemFriendItemSelect = false;
        int itemShowSelectViewVISIBLEViewGONE = 0;
        java.lang.String itemInfo = null;
        java.lang.String itemGrade = null;
        boolean itemShowSelect = false;
        boolean itemCanSwipe = false;
        boolean itemShowSelectViewVISIBLEViewGONEBoolean = false;
        java.lang.String itemAvatar = null;
        java.lang.String itemName = null;
        FriendBean.FriendBeanItem item = this.friendItem;

        // With item null every value keeps its default: both boxes unchecked, texts and images
        // null, swipe off, and the select box hidden.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.isLike()
                itemSelectLikeCheckBox = item.isLike();
                // read item.select
                itemFriendItemSelect = item.select;
                // read item.getInfo()
                itemInfo = item.getInfo();
                // read item.getGrade()
                itemGrade = item.getGrade();
                // read item.canSwipe()
                itemCanSwipe = item.canSwipe();
                // read item.getAvatar()
                itemAvatar = item.getAvatar();
                // read item.showSelect
                itemShowSelect = item.showSelect;
                // read item.getName()
                itemName = item.getName();
            }

            // These bits exist only in the local copy, and the dirtyFlags field never sees them.
            // For example, a new item with showSelect true turns 0x1 into 0x9.
            if ((dirtyFlags & 0x3L) != 0) {
                if (itemShowSelect) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read not item.showSelect
            itemShowSelectViewVISIBLEViewGONEBoolean = !itemShowSelect;
            // read item.showSelect  ? View.VISIBLE : View.GONE
            itemShowSelectViewVISIBLEViewGONE = (itemShowSelect) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // likeCheckBox is enabled only while selectCheckBox is hidden, that is, when showSelect is
        // false.
        if ((dirtyFlags & 0x3L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.likeCheckBox, itemSelectLikeCheckBox);
            this.likeCheckBox.setEnabled(itemShowSelectViewVISIBLEViewGONEBoolean);
            CompoundButtonBindingAdapter.setChecked(this.selectCheckBox, itemFriendItemSelect);
            this.selectCheckBox.setVisibility(itemShowSelectViewVISIBLEViewGONE);
            // The avatar and grade images use different loadImage options; only the avatar passes
            // true and 4.
            ToastUtils.loadImage(this.avatarImage, itemAvatar, null, null, true, (int) (4), (int) (0), (int) (0));
            // canSwipe() sets whether the root row can swipe; this runs on every item change, so a
            // reused row takes the new item's setting.
            ToastUtils.setSwipeEnabled(this.swipeLayout, itemCanSwipe);
            ToastUtils.loadImage(this.gradeView, itemGrade, null, null, false, (int) (0), (int) (0), (int) (0));
            TextViewBindingAdapter.setText(this.infoText, itemInfo);
            // The item's name is shown in gradeText and its info in infoText.
            TextViewBindingAdapter.setText(this.gradeText, itemName);
        }
        // Check listeners are attached only on a full invalidate, and replacing the item keeps
        // them. SelectCheckListener writes to the item bound when the change happens.
        if ((dirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.likeCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, (androidx.databinding.InverseBindingListener) likeCheckBoxCheckedAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.selectCheckBox, (android.widget.CompoundButton.OnCheckedChangeListener) null, (androidx.databinding.InverseBindingListener) selectCheckBoxCheckedAttrChanged);
        }
    }
}
