/*
 * Listener that copies the text currently in the binding's phoneInput into the view model's phone
 * LiveData whenever the inverse binding reports a change.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.viewmodel.ThirdPartyLoginViewModel;

public class PhoneCodeListener implements InverseBindingListener {
    public final BindPhoneBindingImpl binding;

    public PhoneCodeListener(BindPhoneBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void onChange() {
        String textString = TextViewBindingAdapter.getTextString(binding.phoneInput);
        ThirdPartyLoginViewModel viewModel = binding.mViewModel;
        // When the view model or its phone LiveData is missing, the typed text is dropped.
        // setValue must run on the main thread.
        if (viewModel != null) {
            MutableLiveData<String> phone = viewModel.phone;
            if (phone != null) {
                phone.setValue(textString);
            }
        }
    }
}
