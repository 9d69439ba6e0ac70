/*
 * Binding for a detail panel of five label and detail text pairs, with no variables and no
 * observed fields. It locates ten id-mapped views plus the root and passes them to
 * BaseTextInfoBinding, and executeBindings only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class TextInfoDetailBinding extends BaseTextInfoBinding {

    /**
     * Labels take slots 1 to 5 and their detail views 6 to 10, in the same id, name, persons,
     * type, info order; slot 0 is the root, so mapBindings gets 11.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.tv_id, 1);
        sViewIdMap.put(R.id.tv_name, 2);
        sViewIdMap.put(R.id.tv_persons, 3);
        sViewIdMap.put(R.id.tv_type, 4);
        sViewIdMap.put(R.id.tv_info, 5);
        sViewIdMap.put(R.id.tv_id_detail, 6);
        sViewIdMap.put(R.id.tv_name_detail, 7);
        sViewIdMap.put(R.id.tv_persons_detail, 8);
        sViewIdMap.put(R.id.tv_type_detail, 9);
        sViewIdMap.put(R.id.tv_info_detail, 10);
    }

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    public TextInfoDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewIdMap));
    }

    private TextInfoDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                  Object[] bindings) {
        // Pairs go in id, info, name, persons, type order, matching the base constructor. For
        // example, bindings[7] is tv_name_detail, passed as textNameDetail, so it becomes both
        // textNameDetail and tvNickname in the base class.
        super(bindingComponent, root, 0
                , ((android.widget.TextView) bindings[1])
                , ((android.widget.TextView) bindings[6])
                , ((android.widget.TextView) bindings[5])
                , ((android.widget.TextView) bindings[10])
                , ((android.widget.TextView) bindings[2])
                , ((android.widget.TextView) bindings[7])
                , ((android.widget.TextView) bindings[3])
                , ((android.widget.TextView) bindings[8])
                , ((android.widget.TextView) bindings[4])
                , ((android.widget.TextView) bindings[9]));
        this.rootLayout = ((ConstraintLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        // invalidateAll below immediately replaces this with 0x1.
        dirtyFlags = 0xffffffffffffffffL;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as set; none is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings clears the flag.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
