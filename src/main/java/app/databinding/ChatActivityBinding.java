/*
 * Binds the chat layout to a ChatViewModel so that llContainer follows the view model's
 * screenHeight LiveData. setViewModel, invalidateAll and LiveData changes each OR a bit into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * lock, re-registers the LiveData and passes its value to BindingAdapters.setHeight.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.view.im.ChatActivity;

import app.ui.ScreenViewModel;
import app.viewmodel.ChatViewModel;

public class ChatActivityBinding extends AbstractChatBinding {

    public static final SparseIntArray sViewsWithIds = null;

    /**
     * All bits start set, so hasPendingBindings is true even before invalidateAll replaces the
     * value with 0x8.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout llContainer;

    public ChatActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private ChatActivityBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // localFieldCount 1 gives the single observer slot, 0, in which executeBindings registers
        // the LiveData.
        super(bindingComponent, root, 1);
        this.llContainer = (LinearLayout) bindings[0];
        this.llContainer.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model and id 6 the activity; any other id returns false, which
        // tells the caller the variable was not taken.
        if (1 == variableId) {
            setViewModel((ChatViewModel) variable);
        } else if (6 == variableId) {
            setActivity((ChatActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(ChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeCount((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    public final boolean onChangeCount(MutableLiveData<Integer> count, int fieldId) {
        // Only fieldId 0 marks the height dirty; any other field id returns false and triggers no
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means bits that another thread sets
            // after this point stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScreenViewModel viewModel = this.viewModel;
        int screenHeightValue = 0;

        // 0xb is 0x8 | 0x2 | 0x1, so a full refresh, a new view model or a LiveData change each
        // re-read the height; for example, after setViewModel the flags hold 0x2 and this branch
        // runs.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData ViewModelScreenHeight = null;
            if (viewModel != null) {
                // read viewModel.screenHeight
                ViewModelScreenHeight = viewModel.screenHeight;
            }
            // Points slot 0 at the current LiveData so that its changes reach onFieldChange with
            // localFieldId 0; a null view model passes null here, and the height then binds as 0.
            updateLiveDataRegistration(0, ViewModelScreenHeight);

            // read viewModel.screenHeight.getValue(), 0 when there is no value
            screenHeightValue = ViewDataBinding.safeUnbox(ViewModelScreenHeight != null ? (Integer) ViewModelScreenHeight.getValue() : null);
        }

        if ((dirtyFlags & 0xbL) != 0) {
            app.binding.BindingAdapters.setHeight(this.llContainer, screenHeightValue);
        }
    }

    @Override
    public void setActivity(ChatActivity activity) {
    }
}
