package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binds a single text view with no variables and no observed fields.
 */
public class TextItemBinding2 extends SimpleTextBinding {

    public static final SparseIntArray viewsWithIds = null;

    public long dirtyFlags = -1L;

    public TextItemBinding2(b.k.e_2 bindingComponent, View root) {
        // With no id table, the only view is slot 0 of a one-slot array.
        super(bindingComponent, root, 0
            , (TextView) ViewDataBinding.a(bindingComponent, root, 1, viewsWithIds)[0]
            );
        this.titleText.setTag(null);
        root.setTag(b.k.b.a_2.dataBinding, this);
        markAllDirty();
    }

    @Override
    public void a() {
        synchronized(this) {
            // Only clears the pending bit and writes no view, so c() reports true only until the
            // first pass.
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        d();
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
