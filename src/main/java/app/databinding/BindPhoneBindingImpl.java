/*
 * Connects a phone-binding layout to the view model's count, phone and phoneValid LiveData and its
 * thirdUser, and routes one button click to the activity. Setters and LiveData callbacks only
 * raise dirty bits and request a rebind. executeBindings later snapshots those bits, re-registers
 * observers for the changed fields and writes only the views whose masks match. A full rebind from
 * invalidateAll also attaches the phone text watcher and the click callback, which is why the
 * constructor calls it last.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.R;
import com.welviren.dating.model.UserBean;
import com.welviren.dating.view.login.BindPhoneActivity;

import app.generated.callback.ClickHandler;
import app.common.util.ToastUtils;
import app.viewmodel.ThirdPartyLoginViewModel;

/**
 * Binds the phone-binding layout to a ThirdPartyLoginViewModel and a BindPhoneActivity. Dirty
 * bits: 1 is count, 2 is phone, 4 is phoneValid, 8 is the view model, 16 is the activity and 32 is
 * a full rebind.
 */
public class BindPhoneBindingImpl extends BindPhoneBinding implements ClickHandler.ClickCallback {

    /**
     * Maps the ids of views that have no binding expression to slots 5 to 14 of the 15-entry
     * bindings array. Slots 0 to 4 hold the bound views.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_phone, 5);
        sViewsWithIds.put(R.id.tv_china_index, 6);
        sViewsWithIds.put(R.id.iv_china, 7);
        sViewsWithIds.put(R.id.view_line, 8);
        sViewsWithIds.put(R.id.cl_code, 9);
        sViewsWithIds.put(R.id.iv_code_back, 10);
        sViewsWithIds.put(R.id.tv_code, 11);
        sViewsWithIds.put(R.id.tv_code_phone, 12);
        sViewsWithIds.put(R.id.ll_input_phone, 13);
        sViewsWithIds.put(R.id.tv_code_time, 14);
    }
    // variables
    // pending binding updates, one bit per observed value
    public long mDirtyFlags = -1L;
    /**
     * This is the only click callback, with id 1. onClick ignores sourceId, so a second callback
     * would need that id checked there.
     */
    public final View.OnClickListener mClickCallback1;

    public BindPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The null includes argument means this layout embeds no other binding layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private BindPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed LiveData slots, matching cases 0 to 2 in a(int, Object,
        // int).
        super(bindingComponent, root, 3
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[5]
                , (EditText) bindings[3]
                , (View) bindings[7]
                , (ImageView) bindings[10]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[6]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[8]
                );
        // Clears the tags of the views that carry expressions once mapping has read them;
        // mboundView2 is the button whose click and enabled state are bound below.
        this.clearIcon.setTag(null);
        this.codeLayout.setTag(null);
        this.mboundView2.setTag(null);
        this.phoneInput.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // listeners
        mClickCallback1 = new ClickHandler(this, 1);
        // Replaces the all-ones start value with the full-rebind bit alone, so the first executeBindings() pass
        // writes every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit counts, including the activity bit on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 1 and 6 are stored; any other id returns false. A value of the wrong type
        // throws ClassCastException.
        if (1 == variableId) {
            setViewModel((ThirdPartyLoginViewModel) variable);
        }
        else if (6 == variableId) {
            setActivity((BindPhoneActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ThirdPartyLoginViewModel ViewModel) {
        // Null is accepted, and the next pass then registers null in all three LiveData slots,
        // which stops observing the old view model.
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 8 is in every mask of executeBindings() except 0x20, so a new view model rereads and
            // re-observes all three LiveData fields.
            mDirtyFlags |= 8L;
        }
        // Notifies observers of this binding that variable id 1 changed, the same id setVariable
        // maps to the view model.
        notifyPropertyChanged(1);
        // requestRebind schedules executeBindings instead of running it, so several setters in a
        // row are handled by one pass.
        super.requestRebind();
    }

    @Override
    public void setActivity(BindPhoneActivity Activity) {
        mActivity = Activity;
        synchronized(this) {
                // Bit 16 is in no mask of executeBindings(). The activity is read only in onClick, so setting it
                // repaints nothing.
                mDirtyFlags |= 16L;
        }
        // Id 6 matches the activity branch in setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the slot given to updateLiveDataRegistration(slot, liveData) in
        // executeBindings(): 0 is count, 1 is phone and 2 is phoneValid. Only fieldId 0 sets a bit,
        // and true means a bit was set.
        switch (localFieldId) {
            case 0 :
                // The unchecked casts rely on each slot holding the LiveData type that
                // executeBindings registered there.
                return onChangeViewModelCount((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelPhone((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelPhoneValid((MediatorLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelCount(MutableLiveData<Integer> ViewModelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 alone matches only 0x2f and 0x29, so only the code layout's height is
                // rewritten.
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhone(MutableLiveData<String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 2 alone matches only 0x2f and 0x2a, so only the phone input text is
                // rewritten; TextViewBindingAdapter.setText leaves the view alone when the text is
                // unchanged.
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelPhoneValid(MediatorLiveData<Boolean> ViewModelPhoneValid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 4 alone matches only 0x2f and 0x2c, so only the enabled state of mboundView2
                // is updated.
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under one lock. A change that arrives during the pass sets a
        // fresh bit and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so a whole pass works on one view model and
        // one activity.
        ThirdPartyLoginViewModel viewModel = mViewModel;
        BindPhoneActivity activity = mActivity;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelCount;
        String viewModelThirdUserName;
        String viewModelPhoneGetValue;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneValid;
        String viewModelThirdUserAvatar;

        // 0x2f is every bit except the activity bit. Each inner mask adds the view model and
        // full-rebind bits to its own field: 0x29 for count, 0x2a for phone, 0x2c for phoneValid,
        // and 0x28 for the third-party user alone. Example: a phone change alone gives 0x02, which
        // matches only 0x2f and 0x2a.
        if ((dirtyFlags & 0x2fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0) {
                LiveData viewModelCount;
                // With a null view model, null is observed, texts stay null, count becomes 0 and
                // phoneValid becomes false.
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.count;
                } else {
                    viewModelCount = null;
                }
                // Registering slot 0 again on every matching pass moves the observer to the
                // current count LiveData and drops any previous one.
                updateLiveDataRegistration(0, viewModelCount);
                // safeUnbox turns a null value into 0, so an unset count sets height 0.
                androidxDatabindingViewDataBindingSafeUnboxViewModelCount = ViewDataBinding.safeUnbox(viewModelCount != null ? (Integer) viewModelCount.getValue() : null);
            } else {
                // This 0 is never applied, because the height is written only under the same 0x29
                // mask.
                androidxDatabindingViewDataBindingSafeUnboxViewModelCount = 0;
            }
            if ((dirtyFlags & 0x28L) != 0) {
                UserBean.UserInfoItem viewModelThirdUser;
                if (viewModel != null) {
                    // read viewModel.thirdUser
                    viewModelThirdUser = viewModel.thirdUser;
                } else {
                    viewModelThirdUser = null;
                }
                // thirdUser is a plain field, not LiveData, so a change to it shows only after
                // setViewModel or invalidateAll sets a bit in 0x28.
                if (viewModelThirdUser != null) {
                    viewModelThirdUserAvatar = viewModelThirdUser.getAvatar();
                    viewModelThirdUserName = viewModelThirdUser.getName();
                } else {
                    viewModelThirdUserName = null;
                    viewModelThirdUserAvatar = null;
                }
            } else {
                viewModelThirdUserName = null;
                viewModelThirdUserAvatar = null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                LiveData viewModelPhone;
                if (viewModel != null) {
                    // read viewModel.phone
                    viewModelPhone = viewModel.phone;
                } else {
                    viewModelPhone = null;
                }
                updateLiveDataRegistration(1, viewModelPhone);
                if (viewModelPhone != null) {
                    // read viewModel.phone.getValue()
                    viewModelPhoneGetValue = (String) viewModelPhone.getValue();
                } else {
                    viewModelPhoneGetValue = null;
                }
            } else {
                viewModelPhoneGetValue = null;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                LiveData viewModelPhoneValid;
                if (viewModel != null) {
                    // read viewModel.phoneValid
                    viewModelPhoneValid = viewModel.phoneValid;
                } else {
                    viewModelPhoneValid = null;
                }
                updateLiveDataRegistration(2, viewModelPhoneValid);
                // safeUnbox maps a null Boolean to false, so the button stays disabled until
                // phoneValid holds true.
                androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneValid = ViewDataBinding.safeUnbox(viewModelPhoneValid != null ? (Boolean) viewModelPhoneValid.getValue() : null);
            } else {
                androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneValid = false;
            }
        } else {
            // Reached when only the activity bit is set. No view is written below in that case;
            // these values only satisfy definite assignment.
            viewModelThirdUserName = null;
            viewModelPhoneGetValue = null;
            viewModelThirdUserAvatar = null;
            androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneValid = false;
            androidxDatabindingViewDataBindingSafeUnboxViewModelCount = 0;
        }
        // Example: typing sets phone, bit 2, and the pass rewrites only this text, leaving height,
        // avatar and enabled state untouched.
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelPhoneGetValue);
        }
        // The text listener and click callback are attached only on a full rebind, never on
        // ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {
            // The three nulls leave the before-change and on-change callbacks unset, so
            // phoneTextListener is notified only after each change.
            TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, phoneTextListener);
            this.mboundView2.setOnClickListener(mClickCallback1);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The third-party avatar URL goes to ToastUtils.loadImage with fixed extra arguments,
            // and a null URL is passed through as is.
            ToastUtils.loadImage(this.clearIcon, viewModelThirdUserAvatar, null, null, true, 0, 0);
            TextViewBindingAdapter.setText(this.titleText, viewModelThirdUserName);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // The unboxed count is handed to BindingAdapters.setHeight as the code layout's height
            // value.
            app.binding.BindingAdapters.setHeight(this.codeLayout, androidxDatabindingViewDataBindingSafeUnboxViewModelCount);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.mboundView2.setEnabled(androidxDatabindingViewDataBindingSafeUnboxViewModelPhoneValid);
        }
    }
    // Listener Stub Implementations
    public InverseBindingListener phoneTextListener = new PhoneCodeListener(this);
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        // The activity field is read at click time, so a later setActivity takes effect without a
        // rebind.
        BindPhoneActivity activity = mActivity;
        boolean activityJavaLangObjectNull = false;

        // A click that comes before any activity is set is dropped.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.resetView();
        }
    }
}
