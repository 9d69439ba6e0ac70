/*
 * Two-way binds the message EditText to the inputText LiveData of a NameInputViewModel (variable
 * id 1). executeBindings pushes the current value into the field. On a full invalidate only, it
 * also installs a text watcher whose inverse listener, editTextListener, reports user edits back.
 * Dirty bits: 0x1 inputText changed, 0x2 view model set, 0x4 full invalidate; any of them
 * refreshes the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MediatorLiveData;

import com.welviren.dating.R;

import app.viewmodel.NameInputViewModel;

public class MessageInputBinding extends ActivitySoftkeyBinding {

    /**
     * Slots 2 to 7 come from this map; slot 1 is the tagged EditText and slot 0 is the root, 8 in
     * all.
     */
    public static final SparseIntArray sViewIdMap = new SparseIntArray();

    static {
        sViewIdMap.put(R.id.bg, 2);
        sViewIdMap.put(R.id.input_bg, 3);
        sViewIdMap.put(R.id.tv_who, 4);
        sViewIdMap.put(R.id.tv_send, 5);
        sViewIdMap.put(R.id.guideline_start, 6);
        sViewIdMap.put(R.id.guideline_end, 7);
    }
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public long dirtyFlags;

    public MessageInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewIdMap));
    }

    private MessageInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Argument order follows the superclass parameters: bindings[7] (guideline_end) precedes
        // bindings[6] (guideline_start), and bindings[5] (tv_send) precedes bindings[4] (tv_who).
        super(bindingComponent, root, 1
                , ((android.view.View) bindings[2])
                , ((android.widget.EditText) bindings[1])
                , ((androidx.constraintlayout.widget.Guideline) bindings[7])
                , ((androidx.constraintlayout.widget.Guideline) bindings[6])
                , ((android.view.View) bindings[3])
                , ((android.widget.TextView) bindings[5])
                , ((android.widget.TextView) bindings[4]));
        this.editText.setTag((Object) null);
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag((Object) null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        dirtyFlags = 0xffffffffffffffffL;
        // editTextListener is set by a field initializer, so it already holds a TextChangeListener
        // when this call schedules the first pass that hands it to the text watcher.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false and leaves the binding unchanged.
        if (1 == variableId) {
            setViewModel((NameInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelName(((MediatorLiveData<java.lang.String>) object), fieldId);
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(NameInputViewModel ViewModel) {
        // mViewModel is inherited from the superclass; bit 0x2 is inside mask 0x7, so a new view
        // model re-registers observation and rewrites the text.
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public final boolean onChangeViewModelName(MediatorLiveData<java.lang.String> ViewModelName, int fieldId) {
        // fieldId 0 is a change of the LiveData value; it marks the text dirty.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        NameInputViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelName = viewModel.inputText;
            }
            // Switches observation to the current view model's inputText, or clears it when the
            // view model is null, in which case the text value stays null.
            updateLiveDataRegistration(0, viewModelName);

            if (viewModelName != null) {
                viewModelNameGetValue = viewModelName.getValue();
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one, so a value written back by the inverse listener does not loop.
            TextViewBindingAdapter.setText(this.editText, viewModelNameGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Installed only on a full invalidate (0x4); the same watcher stays in place when the
            // view model changes.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, (InverseBindingListener) editTextListener);
        }
    }

    /**
     * editText inverse text change listener.
     */
    public InverseBindingListener editTextListener = new TextChangeListener(this);
}
