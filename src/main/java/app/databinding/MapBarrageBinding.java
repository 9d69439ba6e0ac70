/*
 * Binds the map and barrage screen layout, which has no bound variables. The constructor resolves
 * the map view, the barrage view, the bottom edit bar, two navigation texts and two image views
 * into the base class's fields. It then tags the root with this binding and schedules one rebind
 * pass. That pass only clears dirtyFlags, so hasPendingBindings() reports work from construction
 * or invalidateAll() until the pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.TextureMapView;
import com.welviren.dating.R;
import com.welviren.dating.component.BarrageView;

/**
 * Binding with no variables and no observed fields: setVariable and onFieldChange accept nothing,
 * and executeBindings() binds no values, only clears the flags.
 */
public class MapBarrageBinding extends BaseMapBarrageBinding {
    /**
     * Gives each listed view id a slot from 1 to 7 in the 8-slot bindings array; slot 0 holds the
     * root ConstraintLayout.
     */
    public static final SparseIntArray VIEW_IDS;
    public long dirtyFlags;
    public final ConstraintLayout rootLayout3;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.map, 1);
        VIEW_IDS.put(R.id.ll_bottom_edit, 2);
        VIEW_IDS.put(R.id.tv_navigation_type, 3);
        VIEW_IDS.put(R.id.tv_navigation_exit, 4);
        VIEW_IDS.put(R.id.bv, 5);
        VIEW_IDS.put(R.id.iv_message, 6);
        VIEW_IDS.put(R.id.iv_location, 7);
    }

    public MapBarrageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }

    private MapBarrageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot picked for each argument must match VIEW_IDS; e.g. slot 5 is the bv view passed
        // as the BarrageView, and slot 1 the map passed as the TextureMapView.
        super(bindingComponent, root, 0, (BarrageView) bindings[5], (ImageView) bindings[7],
                (ImageView) bindings[6], (LinearLayout) bindings[2],
                (TextureMapView) bindings[1], (TextView) bindings[4],
                (TextView) bindings[3]);
        // Any nonzero value makes hasPendingBindings() report pending work; invalidateAll() then narrows it to 1.
        this.dirtyFlags = -1;
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        // Registers this binding on the root view, so the data binding library can find it from
        // that view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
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
            this.dirtyFlags = 0L;
        }
    }
}
