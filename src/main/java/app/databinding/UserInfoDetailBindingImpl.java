/*
 * Holds the views of the user-detail screen and binds no data to them. The constructor looks up
 * forty-seven views, forty-six of them by resource id. It casts each view to its widget type and
 * passes it to the superclass, which exposes it as a field; the root RelativeLayout is kept here
 * as rootLayout. No variables are stored and no fields are observed, so the dirty flag only
 * records whether a pass is pending: invalidateAll sets it and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.component.SwitchButton;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoDetailBindingImpl extends ActivityUserInfoDetailBinding {
    /**
     * Each entry maps a layout id to its slot in the bindings array, from 1 (the scroll view) to
     * 46 (the more-settings text). Slot 0, the root, has no entry.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.welviren.dating.R.id.sv_user_info_detail, 1);
        sViewsWithIds.put(com.welviren.dating.R.id.cl_top, 2);
        sViewsWithIds.put(com.welviren.dating.R.id.iv_user_header, 3);
        sViewsWithIds.put(com.welviren.dating.R.id.iv_grade, 4);
        sViewsWithIds.put(com.welviren.dating.R.id.ll_header_type, 5);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_number, 6);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_top_one, 7);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_sex, 8);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_top_two, 9);
        sViewsWithIds.put(com.welviren.dating.R.id.et_nickName, 10);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_top_three, 11);
        sViewsWithIds.put(com.welviren.dating.R.id.et_sign, 12);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_top_four, 13);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_permission_one, 14);
        sViewsWithIds.put(com.welviren.dating.R.id.sb_friend, 15);
        sViewsWithIds.put(com.welviren.dating.R.id.cl_middle, 16);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_middle_one, 17);
        sViewsWithIds.put(com.welviren.dating.R.id.et_name, 18);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_middle_two, 19);
        sViewsWithIds.put(com.welviren.dating.R.id.et_phone, 20);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_middle_three, 21);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_birthday, 22);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_middle_four, 23);
        sViewsWithIds.put(com.welviren.dating.R.id.et_height, 24);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_lm, 25);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_middle_five, 26);
        sViewsWithIds.put(com.welviren.dating.R.id.et_weight, 27);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_gj, 28);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_permission_two, 29);
        sViewsWithIds.put(com.welviren.dating.R.id.sb_good_friend, 30);
        sViewsWithIds.put(com.welviren.dating.R.id.cl_bottom, 31);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_bottom_one, 32);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_month_money, 33);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_bottom_two, 34);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_address, 35);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_bottom_four, 36);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_love_status, 37);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_bottom_three, 38);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_friend_reason, 39);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_bottom_five, 40);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_children_num, 41);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_bottom_seven, 42);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_house, 43);
        sViewsWithIds.put(com.welviren.dating.R.id.rl_bottom_eight, 44);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_car, 45);
        sViewsWithIds.put(com.welviren.dating.R.id.tv_more_setting, 46);
    }

    public final RelativeLayout rootLayout;
    /**
     * Only bit 0x1, meaning a full rebind, is ever set. The constructor's invalidateAll replaces
     * the starting -1 with 1.
     */
    public long mDirtyFlags = -1L;

    public UserInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 47 is one more than the highest slot, 46, so every id in sViewsWithIds has a place in
        // the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, null, sViewsWithIds));
    }

    private UserInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The casts happen here, so if the
        // layout has a different widget type at one of these ids, construction fails with a
        // ClassCastException. The arguments follow the superclass constructor's parameter order,
        // not slot order, so reordering them swaps which field holds which view.
        super(bindingComponent, root, 0, (LinearLayout) bindings[31], (ConstraintLayout) bindings[16],
                (ConstraintLayout) bindings[2], (EditText) bindings[24], (EditText) bindings[18],
                (EditText) bindings[10], (EditText) bindings[20], (EditText) bindings[12], (EditText) bindings[27],
                (ImageView) bindings[4], (SimpleDraweeView) bindings[3], (LinearLayout) bindings[5],
                (RelativeLayout) bindings[44], (RelativeLayout) bindings[40], (RelativeLayout) bindings[36],
                (RelativeLayout) bindings[32], (RelativeLayout) bindings[42], (RelativeLayout) bindings[38],
                (RelativeLayout) bindings[34], (RelativeLayout) bindings[26], (RelativeLayout) bindings[23],
                (RelativeLayout) bindings[17], (RelativeLayout) bindings[21], (RelativeLayout) bindings[19],
                (RelativeLayout) bindings[14], (RelativeLayout) bindings[29], (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[7], (RelativeLayout) bindings[11], (RelativeLayout) bindings[9],
                (SwitchButton) bindings[15], (SwitchButton) bindings[30], (ScrollView) bindings[1],
                (TextView) bindings[35], (TextView) bindings[22], (TextView) bindings[45], (TextView) bindings[41],
                (TextView) bindings[39], (TextView) bindings[28], (TextView) bindings[43], (TextView) bindings[25],
                (TextView) bindings[37], (TextView) bindings[33], (TextView) bindings[46], (TextView) bindings[6],
                (TextView) bindings[8]);

        this.rootLayout = (RelativeLayout) bindings[0];
        // The root is the only view whose tag is cleared, and the only one found by position
        // rather than by id.
        this.rootLayout.setTag(null);

        // Storing this binding under the root's dataBinding tag lets it be found again from the
        // root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id gets true and the value is dropped, since the class has no field to
        // keep it.
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // After the constructor's invalidateAll this stays true until the first executeBindings
        // clears the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here, because 1 is the only bit in use.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change here can ask for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass only takes and zeroes the flag under the lock. There are no views to update, so
        // its only effect is to mark the binding clean, after which hasPendingBindings returns
        // false.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
