/*
 * Maps a layout's five views and hands them to CheckItemBinding: a check box, a container, two
 * text views and a line view. It binds no variable and watches no observable field, so its
 * dirty-flag cycle only tracks whether a pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

public class SelectableItemBinding extends CheckItemBinding {

    public SelectableItemBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots: sViewsWithIds places four views by ID in slots 1–4, and slot 0, the root
        // container, is found by its tag, which the constructor then clears.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared with the base binding.
    private SelectableItemBinding(DataBindingComponent bindingComponent, View view, Object[] map) {
        // Arguments follow CheckItemBinding's parameter order: iv_selected from slot 1 is passed
        // first as the CheckBox, then the container from slot 0.
        super(bindingComponent, view, 0
                , (CheckBox) map[1]
                , (LinearLayout) map[0]
                , (TextView) map[4]
                , (TextView) map[3]
                , (View) map[2]);
        this.container.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        init();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    public void init() {
        synchronized (this) {
            // 0x1 is the only dirty bit. executeBindings() clears it and updates no view.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        init();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field was registered (the local field count is 0), so no field change can
        // ever request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    /**
     * The constructor's init() call overwrites -1 with 0x1.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_selected, 1);
        sViewsWithIds.put(R.id.view_line, 2);
        sViewsWithIds.put(R.id.tv_name, 3);
        sViewsWithIds.put(R.id.tv_delete, 4);
    }
}
