/*
 * Binds an app update dialog: a title and description from UpdateAppResult.Data, a progress bar
 * with a status text, and a confirm button. The button's clicks go through a ClickHandler to the
 * UpdateAppDialog handler's ok method. Five setters, reached through setVariable ids 2, 6, 10, 1
 * and 11, each store a value, OR their own dirty bit, notify and request a rebind. markDirty sets
 * 0x20, which every mask in executeBindings includes. executeBindings snapshots and clears the
 * flags, derives visibilities from the loading flag and applies only the groups whose bits are
 * set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welviren.dating.R;
import com.welviren.dating.model.UpdateAppResult;

import app.generated.callback.ClickHandler;
import app.home.UpdateAppDialog;
import app.binding.BindingAdapters;
import app.common.util.AppUtils;

public class UpdateAppDialogBindingImpl extends UpdateAppDialogBinding implements ClickHandler.ClickCallback {

    public static final SparseIntArray SPARSE_IDS;
    static {
        SPARSE_IDS = new SparseIntArray();
        // Only slots 6 and 7 are found by view id; slots 0–5 come from the layout's binding tags,
        // 8 slots in all.
        SPARSE_IDS.put(R.id.view, 6);
        SPARSE_IDS.put(R.id.tv_update, 7);
    }

    public final FrameLayout mRoot;
    public final TextView mTvStatus;
    public final View.OnClickListener mCallback;
    /**
     * Bits: 0x1 setProgressValue, 0x2 handler, 0x4 setMaxValue, 0x8 update data, 0x10 loading,
     * 0x20 full refresh.
     */
    public long mDirtyFlags = -1L;

    public UpdateAppDialogBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, SPARSE_IDS));
    }

    private UpdateAppDialogBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button)bindings[3], (ProgressBar)bindings[5], (TextView)bindings[2], (TextView)bindings[7], (TextView)bindings[1], (View)bindings[6]);

        this.confirmButton.setTag((Object)null);
        this.mRoot = (FrameLayout)bindings[0];
        this.mRoot.setTag((Object)null);
        this.mTvStatus = (TextView)bindings[4];
        this.mTvStatus.setTag((Object)null);
        this.progressBar.setTag((Object)null);
        this.titleText.setTag((Object)null);
        this.messageText.setTag((Object)null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Assigned before markDirty, so the listener exists by the time the first full refresh
        // attaches it to the button.
        this.mCallback = new ClickHandler(this, 1);
        markDirty();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        Integer value;
        // Ids 2, 10 and 11 unbox their value, so null throws NullPointerException, and a value of
        // the wrong type throws ClassCastException; unknown ids return false.
        if (2 == variableId) {
            value = (Integer) variable;
            setProgressValue(value.intValue());
            return handled;
        } else if (6 == variableId) {
            setHandler((UpdateAppDialog) variable);
            return handled;
        } else if (10 == variableId) {
            value = (Integer) variable;
            setMaxValue(value.intValue());
            return handled;
        } else if (1 == variableId) {
            setUpdateData((UpdateAppResult.Data) variable);
            return handled;
        } else {
            if (11 == variableId) {
                setLoading(((Boolean) variable).booleanValue());
            } else {
                handled = false;
            }
            return handled;
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setMaxValue(int maxProgress) {
        // Stored in the progress field under bit 0x4; executeBindings reads that field for the
        // status text and for progressBar.setProgress.
        this.progress  = maxProgress;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        markDirty();
    }

    @Override
    public void setProgressValue(int progressValue) {
        // Stored in the maxProgress field under bit 0x1; executeBindings reads it only for the
        // status text's left padding.
        this.maxProgress = progressValue;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setHandler(@Nullable UpdateAppDialog handler) {
        // Bit 0x2 appears in no mask of executeBindings; onClick reads the handler at click time,
        // so a new handler needs no view update.
        this.handler = handler;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setUpdateData(@Nullable UpdateAppResult.Data updateData) {
        this.updateData = updateData;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLoading(boolean loading) {
        // Stored as forceUpdate under bit 0x10, which drives the visibility of the button, status
        // text and progress bar.
        this.forceUpdate = loading;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int maxProgressValue = this.maxProgress;
        UpdateAppDialog updateAppDialog = this.handler;
        int progressValue = this.progress;

        UpdateAppResult.Data updateData = this.updateData;
        boolean forceUpdate = this.forceUpdate;
        String tvStatusTextValue = null;
        // Example: setMaxValue(40) sets 0x4, and 0x4 & 0x24 is nonzero, so the text is rebuilt
        // from 40 and the bar later gets setProgress(40).
        if ((dirtyFlags & 0x24L) != 0L) {
            tvStatusTextValue = AppUtils.concat(progressValue, "");
        }
        String updateDataMessage = null;
        String updateDataTitle = null;
        // A null updateData leaves title and message null, and both are still passed to setText
        // below.
        if ((dirtyFlags & 0x28L) != 0L&&updateData!= null) {
            updateDataMessage = updateData.description;
            updateDataTitle = updateData.version;
        }

        int forceUpdate3  = View.GONE;
        int forceUpdate2 = 0;
        int forceUpdate1 = View.VISIBLE;
        // Example: setLoading(false) sets 0x10, which passes the 0x30 mask; the status text and
        // bar become GONE and the button VISIBLE.
        if ((dirtyFlags & 0x30L) != 0) {
            if ((dirtyFlags & 0x30L) != 0L) {
                if (forceUpdate) {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
                }
            }
            // while loading, the status text and progress bar show and the button hides
            if (forceUpdate) {
                forceUpdate1 = View.VISIBLE;
            }
            else {
                forceUpdate1 = View.GONE;
            }
            // forceUpdate1 is scratch: its first value becomes forceUpdate2 for the status text
            // and bar, and its second becomes forceUpdate3 for the button.
            forceUpdate2 = forceUpdate1;

            if (forceUpdate) {
                forceUpdate1 = View.GONE;
            }
            else {
                forceUpdate1 = View.VISIBLE;
            }
            forceUpdate3 = forceUpdate1;

        }
        // The listener is attached only on a full refresh, which the constructor's markDirty
        // guarantees once.
        if ((dirtyFlags & 0x20L) != 0) {
            this.confirmButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0x30) != 0) {
            this.confirmButton.setVisibility(forceUpdate3);
            this.mTvStatus.setVisibility(forceUpdate2);
            this.progressBar.setVisibility(forceUpdate2);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            View tvStatus = this.mTvStatus;
            // Only the left padding changes; top, right and bottom are read back from the view so
            // they keep their current values.
            tvStatus.setPadding(BindingAdapters.dpToPx((float) maxProgressValue), tvStatus.getPaddingTop(),
                    tvStatus.getPaddingRight(), tvStatus.getPaddingBottom());
        }
        if ((dirtyFlags & 0x24L) != 0) {
            BindingAdapters.setText(this.mTvStatus, tvStatusTextValue);
            this.progressBar.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            BindingAdapters.setText(this.titleText, updateDataTitle);
            BindingAdapters.setText(this.messageText, updateDataMessage);
        }
    }
    @Override
    public final void onClick(int sourceId, View view) {
        // Reads the field when the click happens; with no handler set, the click does nothing.
        UpdateAppDialog handler = this.handler;
        boolean hasHandler = handler != null;
        if (hasHandler) {
            handler.ok(view);
        }

    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
