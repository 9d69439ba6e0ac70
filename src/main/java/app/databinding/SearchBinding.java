/*
 * Two-way binds the search EditText to the String LiveData searchText of a FriendListViewModel.
 * setEditInfoViewModel stores the model and sets flag 0x2; executeBindings then reads searchText,
 * registers it as observed local field 0 and writes its value into inputEdit. When that LiveData
 * changes, onFieldChange routes to onKeywordChanged, which sets 0x1 so the next pass pushes the
 * new text. Typing goes the other way through the SearchTextListener installed as inputEdit's text
 * watcher, which writes the text back into searchText.
 */
package app.databinding;

import app.viewmodel.FriendListViewModel;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;

public class SearchBinding extends EditTextBaseBinding  {

    /**
     * Only tv_search is found by id (slot 2); the EditText in slot 1 and the RelativeLayout root
     * in slot 0 are not looked up by id, so they come from the layout's binding tags.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.tv_search, 2);
    }
    /**
     * Built with this binding so it can read inputEdit and viewModel when text changes; it is
     * attached as a text watcher only in a full-invalidate pass.
     */
    public InverseBindingListener listener = new SearchTextListener(this);
    public final RelativeLayout mboundView0;

    public SearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }

    private SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the slot that the searchText LiveData is registered
        // in.
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
                , (TextView) bindings[2]
        );
        this.inputEdit.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the view model; any other id returns false.
        if (1 == variableId) {
            setEditInfoViewModel((FriendListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
                // Sets bit 0x4; since 0x4 & 0x7 is non-zero, the next pass both sets the text and
                // attaches the watcher.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setEditInfoViewModel(FriendListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers the text read but not the watcher, which stays in place from the
            // first full pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onKeywordChanged((MutableLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the LiveData's value changed; setting 0x1 and returning true lets the
     * base schedule a rebind.
     */
    public final boolean onKeywordChanged(MutableLiveData<String> ViewModelKeyword, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        FriendListViewModel ViewModel = this.viewModel;
        String inputEditInfoJavaLangStringViewModelKey = null;
        LiveData<String> ViewModelKeyword = null;

        // Any of the three bits re-reads the model; for example a keyword change gives 0x1, which
        // passes here, while 0x4 from invalidateAll also passes the watcher test below.
        if ((dirtyFlags & 0x7L) != 0) {

                if (ViewModel != null) {
                    // read viewModel.searchText
                    ViewModelKeyword = ViewModel.searchText;
                }
                // Runs even when the model is null, so dropping the model also stops observing the
                // old LiveData.
                updateLiveDataRegistration(0, ViewModelKeyword);


                if (ViewModelKeyword != null) {
                    // read viewModel.searchText.getValue()
                    inputEditInfoJavaLangStringViewModelKey = ViewModelKeyword.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null value is passed through to the adapter; when the value equals the current
            // text the adapter leaves it alone, so echoing a typed keyword back does not loop.
            TextViewBindingAdapter.setText(this.inputEdit, inputEditInfoJavaLangStringViewModelKey);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the two-way listener is set; the before, on and after text callbacks are null.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, listener);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.searchText
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
