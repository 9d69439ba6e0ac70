/*
 * Abstract data-binding holder for the phone-binding screen. It keeps final references to the
 * layout's views, which a subclass passes into the constructor, plus two mutable variables: the
 * ThirdPartyLoginViewModel and the BindPhoneActivity. Subclasses provide the two abstract setters
 * that assign those variables. PhoneCodeListener reads phoneInput and mViewModel from the concrete
 * subclass to copy typed text back into the view model.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.ThirdPartyLoginViewModel;

import com.welviren.dating.view.login.BindPhoneActivity;

public abstract class BindPhoneBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final ConstraintLayout contentLayout;

    public final EditText phoneInput;

    public final ImageView backIcon;

    public final ImageView clearIcon;

    public final LinearLayout phoneLayout;

    public final LinearLayout codeLayout;

    public final TextView sendCodeButton;

    public final TextView loginButton;

    public final TextView agreementText;

    public final TextView titleText;

    /**
     * Not assigned in the constructor, so it stays null until set. PhoneCodeListener skips its
     * write-back while it is null.
     */
    public ThirdPartyLoginViewModel mViewModel;

    /**
     * Not assigned in the constructor, so it stays null until set.
     */
    public BindPhoneActivity mActivity;

    /** The "next" button (the view passed as agreementText), under the name the binding uses. */
    public final TextView mboundView2;

    /**
     * The constructor accepts divider0, divider1, divider2 and titleBar but keeps none of them.
     * agreementText is stored in both agreementText and mboundView2, so the two fields always
     * point to the same TextView.
     */
    public BindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, ConstraintLayout contentLayout, EditText phoneInput, View divider0, ImageView backIcon, ImageView clearIcon, LinearLayout phoneLayout, LinearLayout codeLayout, TextView divider1, TextView divider2, TextView sendCodeButton, TextView loginButton, TextView agreementText, TextView titleText, View titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.contentLayout = contentLayout;
        this.phoneInput = phoneInput;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.phoneLayout = phoneLayout;
        this.codeLayout = codeLayout;
        this.sendCodeButton = sendCodeButton;
        this.loginButton = loginButton;
        this.agreementText = agreementText;
        this.titleText = titleText;
        this.mboundView2 = agreementText;
    }

    public abstract void setViewModel(ThirdPartyLoginViewModel viewModel);

    public abstract void setActivity(BindPhoneActivity activity);

}
