package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;

/**
 * Binding for a ConstraintLayout holding one RecyclerView, with no expressions.
 */
public class RecyclerBinding3 extends BaseRecyclerBinding2 {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Named dirtyFlags here rather than mDirtyFlags. a() shadows it with a local and reaches the
     * field through this.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    public RecyclerBinding3(b.k.e_2 bindingComponent, View root) {
        // Two slots: the root at 0 and recyclerView at 1.
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 2, sViewsWithIds));
    }

    // bindings holds the layout's views by index; index 0 is the root layout
    private RecyclerBinding3(b.k.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(b.k.b.a_2.dataBinding, this);
        markAllDirty();
    }
    /**
     * Only resets the flags, so c() reports no pending work.
     */
    @Override
    public void a() {
        synchronized (this) {
            long dirtyFlags = 0;
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        this.d();
    }

    @Override
    public boolean a(int variableId, Object variable) {
        return true;
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
