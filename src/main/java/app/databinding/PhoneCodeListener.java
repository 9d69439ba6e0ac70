package app.databinding;

import app.viewmodel.ThirdPartyLoginViewModel;

/**
 * Reads phoneInput from the binding and hands the text to the viewModel's phone.
 */
public class PhoneCodeListener implements b.k.g_2 {
    public final BindPhoneBindingImpl binding;

    public PhoneCodeListener(BindPhoneBindingImpl binding) {
        this.binding = binding;
    }

    @Override
    public void a() {
        String textString = a.a.a.a.a.p.c(binding.phoneInput);
        ThirdPartyLoginViewModel viewModel = binding.mViewModel;
        // Does nothing when the binding has no viewModel or the viewModel's phone is null.
        if (viewModel != null) {
            b.o.r<String> phone = viewModel.phone;
            if (phone != null) {
                phone.b(textString);
            }
        }
    }
}
