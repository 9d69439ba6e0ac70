/*
 * Binding for a user info detail layout with no bound variables. mapBindings fills a 45-slot
 * array: slot 0 is the RelativeLayout root, and slots 1 to 44 come from the ids in VIEW_IDS. Those
 * ids cover the scroll view, the top, middle and bottom sections, their rows and text fields, and
 * the bottom edit bar. The private constructor casts each slot to the type
 * UserInfoDetailBindingBase expects and passes them in that constructor's order. The dirty-flag
 * methods run the library's rebind cycle, though executeBindings writes to no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserInfoDetailBinding extends UserInfoDetailBindingBase {

    /**
     * Each id gets its own slot from 1 to 44; adding an id means raising the 45 passed to
     * mapBindings and adding a matching constructor argument.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.sv_user_info_detail, 1);
        VIEW_IDS.put(R.id.cl_top, 2);
        VIEW_IDS.put(R.id.iv_user_header, 3);
        VIEW_IDS.put(R.id.iv_grade, 4);
        VIEW_IDS.put(R.id.ll_header_type, 5);
        VIEW_IDS.put(R.id.tv_number, 6);
        VIEW_IDS.put(R.id.rl_top_one, 7);
        VIEW_IDS.put(R.id.tv_sex, 8);
        VIEW_IDS.put(R.id.rl_top_two, 9);
        VIEW_IDS.put(R.id.et_nickName, 10);
        VIEW_IDS.put(R.id.rl_top_three, 11);
        VIEW_IDS.put(R.id.et_sign, 12);
        VIEW_IDS.put(R.id.rl_top_four, 13);
        VIEW_IDS.put(R.id.rl_permission_one, 14);
        VIEW_IDS.put(R.id.cl_middle, 15);
        VIEW_IDS.put(R.id.rl_middle_one, 16);
        VIEW_IDS.put(R.id.et_name, 17);
        VIEW_IDS.put(R.id.rl_middle_two, 18);
        VIEW_IDS.put(R.id.et_phone, 19);
        VIEW_IDS.put(R.id.rl_middle_three, 20);
        VIEW_IDS.put(R.id.tv_birthday, 21);
        VIEW_IDS.put(R.id.rl_middle_four, 22);
        VIEW_IDS.put(R.id.tv_lm, 23);
        VIEW_IDS.put(R.id.rl_middle_five, 24);
        VIEW_IDS.put(R.id.tv_gj, 25);
        VIEW_IDS.put(R.id.rl_permission_two, 26);
        VIEW_IDS.put(R.id.cl_bottom, 27);
        VIEW_IDS.put(R.id.rl_bottom_one, 28);
        VIEW_IDS.put(R.id.tv_month_money, 29);
        VIEW_IDS.put(R.id.rl_bottom_two, 30);
        VIEW_IDS.put(R.id.tv_address, 31);
        VIEW_IDS.put(R.id.rl_bottom_three, 32);
        VIEW_IDS.put(R.id.tv_friend_reason, 33);
        VIEW_IDS.put(R.id.rl_bottom_four, 34);
        VIEW_IDS.put(R.id.tv_love_status, 35);
        VIEW_IDS.put(R.id.rl_bottom_five, 36);
        VIEW_IDS.put(R.id.tv_children_num, 37);
        VIEW_IDS.put(R.id.rl_bottom_seven, 38);
        VIEW_IDS.put(R.id.tv_house, 39);
        VIEW_IDS.put(R.id.rl_bottom_eight, 40);
        VIEW_IDS.put(R.id.tv_car, 41);
        VIEW_IDS.put(R.id.ll_bottom_edit, 42);
        VIEW_IDS.put(R.id.tv_user_detail_left, 43);
        VIEW_IDS.put(R.id.tv_user_detail_right, 44);
    }

    public final RelativeLayout rootLayout;
    public long mDirtyFlags;

    public UserInfoDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The array length must exceed the highest slot in VIEW_IDS, here 44.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, null, VIEW_IDS));
    }

    private UserInfoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order rather than slot order: slot 27
        // (cl_bottom) comes first and slot 2 (cl_top) third, while slots 14 and 26 are cast to
        // plain View.
        super(bindingComponent, root, 0,
                (ConstraintLayout) bindings[27],
                (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[2],
                (TextView) bindings[17],
                (TextView) bindings[10],
                (TextView) bindings[19],
                (TextView) bindings[12],
                (ImageView) bindings[4],
                (SimpleDraweeView) bindings[3],
                (LinearLayout) bindings[42],
                (LinearLayout) bindings[5],
                (RelativeLayout) bindings[40],
                (RelativeLayout) bindings[36],
                (RelativeLayout) bindings[34],
                (RelativeLayout) bindings[28],
                (RelativeLayout) bindings[38],
                (RelativeLayout) bindings[32],
                (RelativeLayout) bindings[30],
                (RelativeLayout) bindings[24],
                (RelativeLayout) bindings[22],
                (RelativeLayout) bindings[16],
                (RelativeLayout) bindings[20],
                (RelativeLayout) bindings[18],
                (View) bindings[14],
                (View) bindings[26],
                (RelativeLayout) bindings[13],
                (RelativeLayout) bindings[7],
                (RelativeLayout) bindings[11],
                (RelativeLayout) bindings[9],
                (ScrollView) bindings[1],
                (TextView) bindings[31],
                (TextView) bindings[21],
                (TextView) bindings[41],
                (TextView) bindings[37],
                (TextView) bindings[33],
                (TextView) bindings[25],
                (TextView) bindings[39],
                (TextView) bindings[23],
                (TextView) bindings[35],
                (TextView) bindings[29],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[43],
                (TextView) bindings[44]);
        // Overwritten by markDirty at the end of the constructor, which leaves only bit 0x1 set.
        mDirtyFlags = -1L;
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // Tags the root with this binding so the library returns this object for that view rather
        // than creating another.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();
    }

    @Override
    public void executeBindings() {
        // The flags are read and zeroed under the lock; nothing else here uses them, because no
        // view depends on a variable.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // The library consults this before executeBindings; a zero value means there is nothing
        // pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces every flag bit with 0x1, then requestRebind schedules executeBindings through the
     * library.
     */
    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // With no variables, invalidating everything is the same single-bit reset as markDirty.
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and stores nothing, so callers always see true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so a field change never requests a rebind.
        return false;
    }

}
