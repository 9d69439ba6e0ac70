/*
 * Binds one list row to a WenWenBean: a grade image, an avatar, and content, name and time texts.
 * setItem() stores the bean and sets bit 0x1, the constructor's markAllDirty sets 0x2, and each
 * requests a rebind; executeBindings() then reads all five values together and writes them to
 * their views. The bean is not observed, so a later change inside the same bean shows only after
 * setItem() or invalidateAll() runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.util.ToastUtils;
import app.binding.BindingAdapters;

import com.welviren.dating.R;
import com.welviren.dating.model.WenWenBean;

public class WenWenItemBinding extends WenWenItemBindingBase {

    /**
     * Views with no expression, found by layout id: the good checkbox in slot 6, the line in 7 and
     * the two guidelines in 8 and 9.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_good, 6);
        viewsWithIds.put(R.id.line, 7);
        viewsWithIds.put(R.id.guideline_start, 8);
        viewsWithIds.put(R.id.guideline_end, 9);
    }

    public long dirtyFlags = -1L;
    /**
     * Slot 0 of the mapped views; held here rather than in WenWenItemBindingBase.
     */
    public final ConstraintLayout rootLayout;

    public WenWenItemBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots cover indexes 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, viewsWithIds));
    }

    // The views are looked up once and handed on to the base class
    private WenWenItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so the end guideline in slot 9 comes
        // first and the start guideline in slot 8 second. Zero local fields means no live data is
        // registered.
        super(bindingComponent, root, 0
            , (Guideline) bindings[9]
            , (Guideline) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (View) bindings[7]
            , (TextView) bindings[5]
            , (CheckBox) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        // Clears the tags of the six bound views now that mapBindings has found them.
        this.gradeImage.setTag(null);
        this.avatarImage.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentText.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        // Lets the data binding library find this binding from the row's root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        markAllDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 1 is known and goes to setItem(); any other id returns false.
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((WenWenBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void markAllDirty() {
        synchronized(this) {
            // Bit 0x2 marks the initial pass and 0x1 a new item. executeBindings() acts on either through mask
            // 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markAllDirty();
    }

    /**
     * Replaces the item and ORs in 0x1, so a still pending initial bit 0x2 is kept.
     */
    public void setItem(WenWenBean item) {
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Id 1 is the id setVariable routes here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock, so a setItem() during this pass triggers
        // another pass.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WenWenBean item = mItem;
        long itemDirty = dirtyFlags & 0x3L;
        String itemContent;
        String itemAvatar;
        String itemTime;
        String itemName;
        String itemGrade;
        // A null item leaves all five values null, and the views are still written, so a reused
        // row is cleared of the previous bean's data. Example: flags 0x2 with no item yet give
        // itemDirty 0x2 and empty texts.
        if (itemDirty != 0L && item != null) {
            itemGrade = item.getGrade();
            itemContent = item.content;
            itemAvatar = item.avatar;
            itemTime = item.getTime();
            itemName = item.getName();
        } else {
            itemName = null;
            itemContent = null;
            itemAvatar = null;
            itemTime = null;
            itemGrade = null;
        }
        if (itemDirty != 0L) {
            // Both images go through ToastUtils.loadImage with the same extra arguments; only the
            // view and the source string differ.
            ToastUtils.loadImage(this.gradeImage, itemGrade, null, null, true, 0, 0);
            ToastUtils.loadImage(this.avatarImage, itemAvatar, null, null, true, 0, 0);
            BindingAdapters.setText(this.contentText, itemContent);
            BindingAdapters.setText(this.nameText, itemName);
            BindingAdapters.setText(this.timeText, itemTime);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the constructor registers zero local fields.
        return false;
    }
}
