/*
 * Binds a friend item to a swipeable row with like and select check boxes, avatar and grade
 * images, a close view, a button and two text views. setFriendItem stores the item and
 * invalidateAll runs from the constructor; both raise dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, reads every item value once and writes
 * them to the views. On a full invalidate it also fetches the selector drawable and attaches two
 * inverse listeners to the check boxes.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.model.FriendBean;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import app.binding.BindingAdapters;
import app.common.util.ToastUtils;
import app.im.session.ChatManager;

/**
 * Binding for a swipeable friend row. Variable id 1 is the item. Dirty bit 0x1 means a new item
 * and 0x2 a full invalidate, which also attaches listeners and the selector drawable.
 */
public class ItemFriendBindingImpl extends FriendEditBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Inverse Binding Event Handlers
    public InverseBindingListener likeListener = new FriendLikeListener(this);
    /**
     * Reads selectCheckBox and writes into mFriendItem.select at change time, so it follows
     * whatever item is bound then.
     */
    public InverseBindingListener selectListener = new FriendSelectListener(this);

    // Notify changes
    public long mDirtyFlags = 0xffffffffffffffffL;

    // views
    public final SwipeMenuLayout mboundView0;
    public final ImageView gradeView;

    static {
        // Indices 9 to 11 come from this table. The constructor reads slots 0 to 11, so the array
        // needs 12.
        sViewsWithIds.put(R.id.cl_item, 9);
        sViewsWithIds.put(R.id.btn_del, 10);
        sViewsWithIds.put(R.id.btn_remark, 11);
    }

    public ItemFriendBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Hands the 12-slot array from mapBindings to the private constructor, which casts each
        // slot; a view of another type at any slot throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ItemFriendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 3 is not passed to the base; it is kept here as gradeView. Index 0 likewise
        // becomes mboundView0.
        super(bindingComponent, root, 0
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (Button) bindings[8]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[1]
                , (ConstraintLayout) bindings[9]
                , (ImageView) bindings[2]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (EditText) bindings[4]
        );
        // Tags are cleared on exactly the nine views that executeBindings writes; the slots from
        // the id table keep theirs.
        this.confirmButton.setTag(null);
        this.likeView.setTag(null);
        this.selectCheckBox.setTag(null);
        this.avatarView.setTag(null);
        this.closeView.setTag(null);
        this.mboundView0 = (SwipeMenuLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gradeView = (ImageView) bindings[3];
        this.gradeView.setTag(null);
        this.titleView.setTag(null);
        this.inputView.setTag(null);
        // The root stores this binding under R.id.dataBinding, so the binding can be fetched again
        // from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Runs last. It sets 0x2, so the first pass binds the item views and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Id 1 is the only variable. A value that is not a FriendBeanItem throws
            // ClassCastException; other ids return false.
            if (1 == variableId) {
                setFriendItem((FriendBean.FriendBeanItem) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the writers use, so a bit set on another thread
        // is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        // Plain assignment discards a pending 0x1 bit, and the item is still re-read in the next
        // pass.
        synchronized(this) {
                // 0x2 alone still passes the 0x3 tests, so a full invalidate rebinds the item
                // views as well as the listeners.
                mDirtyFlags = 0x2L;
        }
        // The rebind is requested outside the lock, after the flags are written.
        requestRebind();
    }

    public void setFriendItem(FriendBean.FriendBeanItem FriendItem) {
        // The item is stored before the flag is raised so the next pass reads it. Null is
        // accepted.
        this.mFriendItem = FriendItem;
        synchronized(this) {
            // OR keeps a pending 0x2, so invalidateAll followed by setFriendItem leaves 0x3 and
            // one pass rebinds both the views and the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of property 1 react to the item swap.
        notifyPropertyChanged(1);
        // Bits from several calls build up in mDirtyFlags until a single executeBindings pass
        // takes them all.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step, so a setFriendItem during the pass sets
        // a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String friendItemGetGrade = null;
        java.lang.String friendItemShield = null;
        java.lang.String friendItemName = null;
        java.lang.String friendItemGetAvatar = null;
        int selectCheckBoxVisibility = 0;
        boolean friendItemIsLike = false;
        boolean friendItemCanSwipe = false;
        boolean friendItemSelect = false;
        int closeViewVisibility = 0;
        boolean friendItemShowSelect = false;
        java.lang.String friendItemGetInfo = null;
        boolean friendItemIsShield = false;

        // The item field is read into a local once, so every value in this pass comes from the
        // same object.
        FriendBean.FriendBeanItem friendItem = mFriendItem;

        // 0x3 means a new item (0x1) or a full invalidate (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item every value keeps its default. Texts become null, boxes
                // unchecked, swipe off, and the select box and close view GONE.
                if (friendItem != null) {
                    // read friendItem.getGrade()
                    friendItemGetGrade = friendItem.getGrade();
                    // read friendItem.shield()
                    friendItemShield = friendItem.shield();
                    // read friendItem.getName()
                    friendItemName = friendItem.getName();
                    // read friendItem.getAvatar()
                    friendItemGetAvatar = friendItem.getAvatar();
                    // read friendItem.isLike()
                    friendItemIsLike = friendItem.isLike();
                    // read friendItem.canSwipe()
                    friendItemCanSwipe = friendItem.canSwipe();
                    // read friendItem.select
                    friendItemSelect = friendItem.select;
                    // read friendItem.showSelect
                    friendItemShowSelect = friendItem.showSelect;
                    // read friendItem.getInfo()
                    friendItemGetInfo = friendItem.getInfo();
                    // read friendItem.isShield()
                    friendItemIsShield = friendItem.isShield();
                }
            // These bits go only into the local copy and record which showSelect branch was taken;
            // mDirtyFlags is not affected. For example, a new item with showSelect true turns 0x1
            // into 0x9.
            if((dirtyFlags & 0x3L) != 0) {
                if(friendItemShowSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                // Likewise, isShield() adds 0x20 or 0x10 to the local copy; if it is also true,
                // 0x9 becomes 0x29.
                if(friendItemIsShield) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read friendItem.showSelect ? View.VISIBLE : View.GONE
                selectCheckBoxVisibility = friendItemShowSelect ? android.view.View.VISIBLE : android.view.View.GONE;
                // read friendItem.isShield() ? View.VISIBLE : View.GONE
                closeViewVisibility = friendItemIsShield ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // The selector drawable is fetched only on a full invalidate, not on every item change.
        Drawable selectorDrawable = (dirtyFlags & 0x2L) != 0 ? ChatManager.getInstance().getSelectorDrawable() : null;

        if ((dirtyFlags & 0x3L) != 0) {
            // The button text comes from shield(), while the close view visibility below comes
            // from isShield().
            BindingAdapters.setText(this.confirmButton, friendItemShield);
            // The check states come from isLike() and the select field, and the select box is
            // shown only while showSelect is true.
            BindingAdapters.setChecked(this.likeView, friendItemIsLike);
            BindingAdapters.setChecked(this.selectCheckBox, friendItemSelect);
            this.selectCheckBox.setVisibility(selectCheckBoxVisibility);
            // The avatar and grade images use different loadImage options. Only the avatar gets a
            // color resolved from R.color.map_left_btn.
            ToastUtils.loadImage(this.avatarView, friendItemGetAvatar, null, null, true, 4, 1, ViewDataBinding.getColorFromResource(this.avatarView, R.color.map_left_btn));
            // closeView is VISIBLE only when isShield() is true; false gives GONE.
            this.closeView.setVisibility(closeViewVisibility);
            // canSwipe() decides whether the root SwipeMenuLayout can swipe; this runs on every
            // item change, so a reused row takes the new item's setting.
            ToastUtils.setSwipeEnabled(this.mboundView0, friendItemCanSwipe);
            ToastUtils.loadImage(this.gradeView, friendItemGetGrade, null, null, false, 0, 0, 0);
            // The title shows getInfo() and the input field shows getName().
            BindingAdapters.setText(this.titleView, friendItemGetInfo);
            BindingAdapters.setText(this.inputView, friendItemName);
        }
        // Listeners are attached only on 0x2, so swapping items does not re-register them.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingAdapters.setListeners(this.likeView, null, likeListener);
            // Inside this block 0x2 is set, so selectorDrawable is always the drawable fetched
            // above, never the null fallback.
            BindingAdapters.setButtonDrawable(this.selectCheckBox, selectorDrawable);
            BindingAdapters.setListeners(this.selectCheckBox, null, selectListener);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers no observable fields (count 0).
        return false;
    }
}
