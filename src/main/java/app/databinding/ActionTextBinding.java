/*
 * Binds two string variables to a layout's views: each setter stores its value, sets one dirty bit
 * under the instance lock and requests a rebind. executeBindings later takes and clears the bits
 * and updates only the views whose bits are set. The constructor calls init(), which marks
 * everything dirty, so the first pass fills both views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;

import app.binding.BindingAdapters;
import app.common.util.ToastUtils;

public class ActionTextBinding extends UserInfoItemBinding {

    public ActionTextBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings fills a five-slot array; sViewsWithIds places view_bg in slot 3 and
        // tv_action in slot 4, and the root, icon and text view in slots 0–2 are found by their
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared with the base binding.
    private ActionTextBinding(DataBindingComponent bindingComponent, View view, Object[] map) {
        super(bindingComponent, view, 0
                , (ConstraintLayout) map[0]
                , (ImageView) map[1]
                , (TextView) map[4]
                , (TextView) map[2]
                , (View) map[3]);
        this.root.setTag(null);
        this.ivIcon.setTag(null);
        this.tvSubtitle.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        init();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // These ids match the ones the setters pass to notifyPropertyChanged; any other id returns
        // false to report that this layout has no such variable.
        if (7 == variableId) {
            setTitle((String) value);
        } else if (12 == variableId) {
            setSubtitle((String) value);
        } else {
            return false;
        }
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
            // 0x4 is the full-rebind bit, and both masks in executeBindings include it, so both
            // views update on the next pass.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        init();
    }

    @Override
    public void setTitle(String Title) {
        this.title = Title;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a setter that runs during binding sets a
            // fresh bit that the next pass picks up instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String title = this.title;
        String subtitle = this.subtitle;
        // Mask 0x6 is the subtitle bit 0x2 plus 0x4, and mask 0x5 is the title bit 0x1 plus 0x4.
        // After only setTitle, 0x1 & 0x6 is 0, so the image load is skipped and only the text is
        // set.
        if ((dirtyFlags & 0x6L) != 0) {
            ToastUtils.loadImage(this.ivIcon, subtitle, null, null, true, 3, 0, 0);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdapters.setText(this.tvSubtitle, title);
        }
    }

    /**
     * The constructor's init() call replaces -1 with 0x4, so the first executeBindings sees the
     * full-rebind bit.
     */
    public long dirtyFlags = -1L;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_bg, 3);
        sViewsWithIds.put(R.id.tv_action, 4);
    }
}
