/*
 * Abstract binding base for a login layout that keeps the root layout, the input field, two icons
 * and two text views, after passing the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBaseBinding extends ViewDataBinding {
    /** The phone input under the name the login screen uses. */
    public final EditText phoneInput;
  public final ConstraintLayout rootLayout;

  public final EditText loginInputView;

  public final ImageView payIcon;

  public final ImageView wechatIcon;

  public final TextView getCodeView;

  public final TextView registerDetailView;

  public LoginBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText loginInputView, View lineView, ImageView payIcon,
      ImageView wechatIcon, TextView chinaIndexView, TextView getCodeView, TextView phoneView,
      TextView registerAgreeView, TextView registerDetailView, View viewLine, View viewTemp) {
    super(_bindingComponent, _root, _localFieldCount);
    // phoneInput and loginInputView refer to the same EditText, so code may use either field.
    this.phoneInput = loginInputView;
    this.rootLayout = rootLayout;
    this.loginInputView = loginInputView;
    this.payIcon = payIcon;
    this.wechatIcon = wechatIcon;
    this.getCodeView = getCodeView;
    this.registerDetailView = registerDetailView;
  }
}
