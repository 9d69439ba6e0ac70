/*
 * Inverse-binding listener that reads the owner's edit text through BindingAdapters.getText and
 * writes it into the view model's inputText LiveData. The write is skipped when the view model or
 * inputText is null.
 */
package app.databinding;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.binding.BindingAdapters;
import app.viewmodel.NameInputViewModel;

public class TextChangeListener implements InverseBindingListener {
    public final MessageInputBinding owner;

    public TextChangeListener(MessageInputBinding owner) {
        this.owner = owner;
    }

    @Override
    public void onChange() {
        String newValue = BindingAdapters.getText(owner.editText);
        NameInputViewModel viewModel = owner.mViewModel;
        if (viewModel != null) {
            MutableLiveData<String> input = viewModel.inputText;
            if (input != null) {
                input.setValue(newValue);
            }
        }
    }
}
