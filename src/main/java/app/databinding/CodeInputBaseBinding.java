/*
 * Abstract base that keeps the views a concrete code input binding passes in, stored under new
 * field names. Several views are held twice, so reads through either name see the same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CodeInputBaseBinding extends ViewDataBinding {
    /** The views under the names the code screen uses: the phone hint, the resend text, the code input container and the root. */
    public final TextView phoneHint;
    public final TextView resendButton;
    public final LinearLayout codeContainer;
    public final ConstraintLayout rootView;
  public final LinearLayout contentLayout;
  public final TextView codeView;
  public final TextView codePhoneView;
  public final ConstraintLayout rootLayout;
  /**
   * ivCodeBack and tvCode are accepted but not stored in any field. A subclass must still pass all
   * six views in this order.
   */
  public CodeInputBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
      , final ConstraintLayout rootLayout
      , final ImageView ivCodeBack
      , final LinearLayout contentLayout
      , final TextView tvCode
      , final TextView codeView
      , final TextView codePhoneView
      ) {
    super(_bindingComponent, _root, _localFieldCount
    );
    // phoneHint and codeView are one view, and so are resendButton and codePhoneView,
    // codeContainer and contentLayout, and rootView and rootLayout.
    this.phoneHint = codeView;
    this.resendButton = codePhoneView;
    this.codeContainer = contentLayout;
    this.rootView = rootLayout;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.codeView = codeView;
    this.codePhoneView = codePhoneView;
  }
}
