/*
 * Binds the user profile screen's layout, which has no bound variables or observed data. The
 * constructor maps 22 id-listed views plus the root into a 23-slot array and hands them to the
 * parent constructor in the order that constructor expects. It then tags the root with this
 * binding and calls invalidateAll(). The only state at runtime is dirtyFlags, a pending marker
 * that executeBindings() resets to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;
import com.welviren.dating.component.CalculationScrollView;
import com.welviren.dating.component.measure.UserInfoLinearLayout;
import com.welviren.dating.component.measure.UserInfoViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qmuiteam.qmui.widget.QMUITabSegment;

/**
 * Binding with no variables or observed fields: setVariable and onFieldChange accept nothing,
 * and executeBindings() binds no values, only clears the flags.
 */
public class UserInfoBinding extends ActivityUserInfoBinding {
    /**
     * Assigns each listed view id its slot, 1 to 22; slot 0 is the root ConstraintLayout kept in
     * rootLayout3.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Replaced by 1 as soon as the constructor calls invalidateAll().
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout3;

    static {
        VIEW_IDS.put(R.id.sv_content, 1);
        VIEW_IDS.put(R.id.cl_top_detail, 2);
        VIEW_IDS.put(R.id.sdv_bg, 3);
        VIEW_IDS.put(R.id.tv_user_name, 4);
        VIEW_IDS.put(R.id.iv_code, 5);
        VIEW_IDS.put(R.id.tv_age, 6);
        VIEW_IDS.put(R.id.et_user_sign, 7);
        VIEW_IDS.put(R.id.tv_user_sign, 8);
        VIEW_IDS.put(R.id.iv_user_header, 9);
        VIEW_IDS.put(R.id.iv_grade, 10);
        VIEW_IDS.put(R.id.rv_content, 11);
        VIEW_IDS.put(R.id.q_tab, 12);
        VIEW_IDS.put(R.id.viewPager, 13);
        VIEW_IDS.put(R.id.status_empty, 14);
        VIEW_IDS.put(R.id.rl_title, 15);
        VIEW_IDS.put(R.id.iv_back, 16);
        VIEW_IDS.put(io.rong.imkit.R.id.tv_title, 17);
        VIEW_IDS.put(R.id.tv_right, 18);
        VIEW_IDS.put(R.id.tv_notice, 19);
        VIEW_IDS.put(R.id.ll_bottom_edit, 20);
        VIEW_IDS.put(R.id.tv_bottom_left, 21);
        VIEW_IDS.put(R.id.tv_bottom_right, 22);
    }

    public UserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, VIEW_IDS));
    }

    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot, not in slot order: bindings[2] (cl_top_detail) comes first
        // and bindings[1] (sv_content, the CalculationScrollView) thirteenth. A change to VIEW_IDS
        // must be mirrored here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (EditText) bindings[7], (ImageView) bindings[16], (ImageView) bindings[5], (ImageView) bindings[10], (SimpleDraweeView) bindings[9], (LinearLayout) bindings[20], (QMUITabSegment) bindings[12], (RelativeLayout) bindings[15], (RecyclerView) bindings[11], (SimpleDraweeView) bindings[3], (UserInfoLinearLayout) bindings[14], (CalculationScrollView) bindings[1], (TextView) bindings[6], (TextView) bindings[21], (TextView) bindings[22], (TextView) bindings[19], (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[4], (TextView) bindings[8], (UserInfoViewPager) bindings[13]);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // Registers the binding on the root view for lookup by the data binding library.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Setting 1 makes hasPendingBindings() report pending work until executeBindings() clears it.
     */
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
