/*
 * Concrete binding for the post detail layout; it has no bindable variables and only locates
 * views. SPARSE_IDS assigns 18 view ids to slots 1–18 of the array built by mapBindings, with the
 * ConstraintLayout root at slot 0. The private constructor casts those slots into the superclass's
 * positional parameters. A rebind writes no views and only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.welviren.dating.R;

public class PostDetailBindingImpl extends PostDetailBinding {
    public static final SparseIntArray SPARSE_IDS;

    static {
        // Each number is the array index the private constructor reads; changing one here must be
        // matched by the cast at that index.
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(R.id.rl_current_title, 1);
        SPARSE_IDS.put(R.id.iv_back, 2);
        SPARSE_IDS.put(R.id.tv_current_title, 3);
        SPARSE_IDS.put(R.id.tv_current_pager, 4);
        SPARSE_IDS.put(R.id.iv_current_right, 5);
        SPARSE_IDS.put(R.id.viewPager, 6);
        SPARSE_IDS.put(R.id.cl_bottom_setting, 7);
        SPARSE_IDS.put(R.id.ll_comment, 8);
        SPARSE_IDS.put(R.id.tv_comment, 9);
        SPARSE_IDS.put(R.id.et_comment, 10);
        SPARSE_IDS.put(R.id.rl_setting, 11);
        SPARSE_IDS.put(R.id.ll_collection, 12);
        SPARSE_IDS.put(R.id.iv_collection, 13);
        SPARSE_IDS.put(R.id.tv_collection, 14);
        SPARSE_IDS.put(R.id.ll_like, 15);
        SPARSE_IDS.put(R.id.iv_like, 16);
        SPARSE_IDS.put(R.id.tv_like, 17);
        SPARSE_IDS.put(R.id.tv_share, 18);
    }

    public long mDirtyFlags = -1L;
    public final ConstraintLayout mRoot;

    public PostDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root at 0 plus 18 id slots, which covers the highest index, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, SPARSE_IDS));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and value without storing anything, so every variable counts as
        // handled.
        boolean handled = true;
        return handled;
    }

    private PostDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot decides the field; for example slot 10 (et_comment) becomes editComment and its
        // two aliases, and slot 6 becomes viewPager.
        super(bindingComponent, root, 0, (ConstraintLayout)bindings[7], (AppCompatEditText)bindings[10], (ImageView)bindings[2], (ImageView)bindings[13], (ImageView)bindings[5], (ImageView)bindings[16], (LinearLayout)bindings[12], (LinearLayout)bindings[8], (LinearLayout)bindings[15], (RelativeLayout)bindings[1], (LinearLayout)bindings[11], (TextView)bindings[14], (TextView)bindings[9], (TextView)bindings[4], (TextView)bindings[3], (TextView)bindings[17], (TextView)bindings[18], (ViewPager)bindings[6]);
        this.mRoot = (ConstraintLayout)bindings[0];
        this.mRoot.setTag((Object)null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markDirty();

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // 1 is the only flag; hasPendingBindings stays true until the next executeBindings
            // zeroes it.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
