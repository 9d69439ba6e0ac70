package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Has no bound variables. The single slot holds the label, which is also the root view.
 */
public class ItemTextBinding extends TitleBinding  {

    public static final SparseIntArray sViewsWithIds = null;
    public long mDirtyFlags = -1L;

    public ItemTextBinding(b.k.e_2 bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.a(bindingComponent, root, 1, sViewsWithIds));
    }
    private ItemTextBinding(b.k.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.label.setTag(null);
        root.setTag(b.k.b.a_2.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean c() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void markAllDirty() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        d();
    }
    /**
     * Accepts every variable id and stores nothing.
     */
    @Override
    public boolean a(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean a(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty bits. No view is updated.
     */
    @Override
    public void a() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
