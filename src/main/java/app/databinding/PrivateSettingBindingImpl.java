/*
 * Keeps a switch button and a container's height in step with a presenter's enabled and count
 * LiveData, and sends clicks on a second container to the activity's checkAndSubmit. Setters and
 * LiveData callbacks only OR bits into dirtyFlags under the object lock and call requestRebind.
 * executeBindings later takes and clears those bits and touches only the views whose masks they
 * hit. Each pass also re-points LiveData slots 0 and 1 at the current presenter's observables, so
 * later value changes come back through onFieldChange. The constructor ends with init, so the
 * first pass binds every view and attaches the click listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.component.SwitchButton;
import com.welviren.dating.view.setting.PrivateSettingActivity;

import app.binding.BindingAdapters;
import app.generated.callback.ClickHandler;
import app.viewmodel.PrivateSettingPresenter;

/**
 * Dirty bits: 0x1 enabled changed, 0x2 count changed, 0x4 view model set, 0x8 activity set, 0x10
 * first bind.
 */
public class PrivateSettingBindingImpl extends PrivateSettingBinding implements ClickHandler.ClickCallback {

    public PrivateSettingBindingImpl(DataBindingComponent bindingComponent, View view) {
        // The slot count 3 covers map indices 0 to 2, which the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and shared with the base binding.
    private PrivateSettingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] map) {
        // The 2 passed up covers local field ids 0 and 1, which executeBindings() uses for the enabled and count
        // observables.
        super(bindingComponent, view, 2
                , (SwitchButton) map[2]);
        // Slot 0 is the root container and slot 1 the clickable one; setTag(null) clears the
        // layout tag that mapBindings used to find each view.
        this.switchContainer = (LinearLayout) map[0];
        this.switchContainer.setTag(null);
        this.switchContainerAlt = (LinearLayout) map[1];
        this.switchContainerAlt.setTag(null);
        this.switchButton.setTag(null);
        // Tagging the root with this binding lets the binding be looked up from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The click id 1 is not checked later, because onItemClick ignores its type argument.
        this.clickListener = new ClickHandler(this, 1);
        init();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for any id other than 1 or 6. A value of the wrong type throws
        // ClassCastException.
        if (1 == variableId) {
            setViewModel((PrivateSettingPresenter) value);
        } else if (6 == variableId) {
            setActivity((PrivateSettingActivity) value);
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
            // Replaces the -1 field initializer. 0x10 is in every mask in executeBindings(), so the first pass
            // binds every view.
            this.dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        init();
    }

    /**
     * Bit 0x4 lies in both 0x15 and 0x16, so a new presenter rebinds the switch and the height and
     * moves both LiveData registrations to its observables. Property id 1 is the one setVariable
     * maps to the view model.
     */
    @Override
    public void setViewModel(PrivateSettingPresenter Viewmodel) {
        this.viewModel = Viewmodel;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Property id 6 matches the activity id in setVariable.
     */
    @Override
    public void setActivity(PrivateSettingActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 for
        // enabled, 1 for count. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((MutableLiveData) object, fieldId);
            case 1:
                return onChangeCount((MutableLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeEnabled(MutableLiveData<Boolean> ViewmodelEnabled, int fieldId) {
        // Only field id 0 sets a dirty bit. Any other field id returns false and changes nothing.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCount(MutableLiveData<Integer> ViewmodelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so bits set while this pass runs are kept for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the view model or a value is missing: after safeUnbox a null
        // count is 0 and a null enabled is false. Example: a count change alone leaves flags 0x2.
        // Since 0x2 & 0x15 is 0 and 0x2 & 0x16 is 0x2, only the height is rewritten and the switch
        // is left as it is.
        int Count = 0;
        boolean ViewmodelEnabledViewmodelEnabled = false;
        PrivateSettingPresenter viewModel = this.viewModel;
        PrivateSettingActivity activity = this.activity;
        // 0x15 covers first bind, view model or enabled, and 0x16 covers first bind, view model or
        // count. The activity bit 0x8 is in neither, so setActivity alone (flags 0x8) rebinds no
        // view.
        if ((dirtyFlags & 0x17L) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData ViewmodelEnabled = null;
                // A null view model leaves the LiveData and its value null here.
                if (viewModel != null) {
                    ViewmodelEnabled = viewModel.enabled;
                }
                // Moves slot 0's observer onto the current LiveData, or drops it when that is
                // null, so an old presenter's changes stop marking this binding dirty.
                updateLiveDataRegistration(0, ViewmodelEnabled);
                Boolean b = ViewmodelEnabled != null ? (Boolean) ViewmodelEnabled.getValue() : null;
                ViewmodelEnabledViewmodelEnabled = ViewDataBinding.safeUnbox(b);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData ViewmodelCount = null;
                if (viewModel != null) {
                    ViewmodelCount = viewModel.count;
                }
                updateLiveDataRegistration(1, ViewmodelCount);
                Integer b = ViewmodelCount != null ? (Integer) ViewmodelCount.getValue() : null;
                Count = ViewDataBinding.safeUnbox(b);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            BindingAdapters.setScreenHeight(this.switchContainer, Count);
        }
        // The click listener is attached only on the first pass, because only init sets 0x10.
        if ((dirtyFlags & 0x10L) != 0) {
            this.switchContainerAlt.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            BindingAdapters.setChecked(this.switchButton, ViewmodelEnabledViewmodelEnabled);
        }
    }

    /**
     * Starts at -1, but init, called from the constructor, replaces it with 0x10.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout switchContainer;
    public final LinearLayout switchContainerAlt;
    /**
     * With no id table, mapBindings finds views only through their layout tags.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * One ClickHandler routes clicks on switchContainerAlt back into onClick.
     */
    public final View.OnClickListener clickListener;

    @Override
    public final void onClick(int type, View view) {
        // The activity is read at click time, so a later setActivity takes effect without a
        // rebind. With no activity the click does nothing.
        PrivateSettingActivity activity = this.activity;
        boolean flag = (activity != null ? true : false);
        if (flag) {
            activity.checkAndSubmit();
        }
    }

}
