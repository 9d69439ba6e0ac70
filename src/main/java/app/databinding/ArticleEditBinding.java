/*
 * Connects a layout's eleven views to the final fields of BaseArticleEditBinding and keeps the
 * data-binding bookkeeping that layout needs. No variable is bound and no observable field is
 * watched. The dirty-flag cycle, in which init() sets a bit and requests a rebind and
 * executeBindings takes and clears it, changes no view. Its value to callers is typed access to
 * the mapped views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welviren.dating.R;

import jp.wasabeef.richeditor.RichEditor;

public class ArticleEditBinding extends BaseArticleEditBinding {

    public ArticleEditBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an eleven-slot array. sViewsWithIds places nine views by ID in slots
        // 2–10, and slots 0 and 1, the root and the action layout, are found by their tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared with the base binding.
    private ArticleEditBinding(DataBindingComponent bindingComponent, View view, Object[] map) {
        // Arguments follow the base constructor's parameter order, not the slot numbers. For
        // example, et_content in slot 5 goes to contentEditor and et_title in slot 4 goes to
        // titleEditor.
        super(bindingComponent, view, 0
                , (ConstraintLayout) map[0]
                , (RichEditor) map[5]
                , (AppCompatEditText) map[4]
                , (LinearLayout) map[8]
                , (LinearLayout) map[1]
                , (RelativeLayout) map[2]
                , (RecyclerView) map[6]
                , (TextView) map[3]
                , (TextView) map[10]
                , (TextView) map[9]
                , (TextView) map[7]);
        this.rootLayout.setTag(null);
        this.actionLayout.setTag(null);
        // Stores this binding on the root view under the dataBinding id, where
        // DataBindingUtil.getBinding looks it up.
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
            // 0x1 is the only dirty bit, and executeBindings() only clears it because this layout binds no
            // variables.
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
     * Set to 0x1 by the constructor's init() call. hasPendingBindings then reports true until the
     * next executeBindings clears it.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_column, 2);
        sViewsWithIds.put(R.id.tv_column, 3);
        sViewsWithIds.put(R.id.et_title, 4);
        sViewsWithIds.put(R.id.et_content, 5);
        sViewsWithIds.put(R.id.rv_pic_video, 6);
        sViewsWithIds.put(R.id.tv_topic, 7);
        sViewsWithIds.put(R.id.ll_bottom_edit, 8);
        sViewsWithIds.put(R.id.tv_save, 9);
        sViewsWithIds.put(R.id.tv_release, 10);
    }
}
