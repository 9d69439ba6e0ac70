/*
 * Concrete binding for the post list row layout, with no bindable variables. It locates ten views
 * by id into slots 1–10 of an 11-slot mapBindings array, with the LinearLayout root in slot 0. It
 * hands those views to PostItemBinding by position. setVariable accepts everything and
 * executeBindings only clears the dirty flag, so this class writes no content into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PostItemBindingImpl extends PostItemBinding {
    public static final SparseIntArray SPARSE_IDS;

    static {
        SPARSE_IDS = new SparseIntArray();
        SPARSE_IDS.put(R.id.sdv_pic, 1);
        SPARSE_IDS.put(io.rong.imkit.R.id.tv_title, 2);
        SPARSE_IDS.put(R.id.tv_subheading, 3);
        SPARSE_IDS.put(R.id.iv_good, 4);
        SPARSE_IDS.put(R.id.tv_good, 5);
        SPARSE_IDS.put(R.id.iv_comment, 6);
        SPARSE_IDS.put(R.id.tv_comment, 7);
        SPARSE_IDS.put(R.id.iv_permission, 8);
        SPARSE_IDS.put(R.id.tv_time, 9);

        SPARSE_IDS.put(R.id.tv_num, 10);
    }

    @NonNull
    public final LinearLayout mRoot;
    public long mDirtyFlags = -1L;

    public PostItemBindingImpl(@Nullable DataBindingComponent bindingComponent, View view) {
        // 11 slots: the root at 0 plus ids at 1–10, covering the highest index, 10.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, SPARSE_IDS));

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        return handled;

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }

    private PostItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots reach superclass parameters by position only. Slot 7 (tv_comment) goes to tvTitle
        // and so to tvCommentNumber, slot 5 (tv_good) goes to tvSubheading and so to tvLikeNumber,
        // and slot 2 goes to tvTime. Each cast must match the view's runtime type, or a
        // ClassCastException follows.
        super(bindingComponent, view, 0, (ImageView)bindings[6], (ImageView)bindings[4], (ImageView)bindings[8], (SimpleDraweeView)bindings[1], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[5], (TextView)bindings[10], (TextView)bindings[3], (TextView)bindings[9], (TextView)bindings[2]);
        this.mRoot = (LinearLayout)bindings[0];
        this.mRoot.setTag( null);
        view.setTag( androidx.databinding.library.R.id.dataBinding, this);
        markDirty();

    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void markDirty() {
        synchronized (this) {
            // A single full-refresh flag; executeBindings only resets it to zero.
            this.mDirtyFlags =1L;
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
            this.mDirtyFlags =0L;

        }

    }
}
