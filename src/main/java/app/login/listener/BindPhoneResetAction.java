/*
 * Puts the login button's label back to 重新获取 with no count and enables it again, reversing what
 * BindPhoneCountdownConsumer does on each tick.
 */
package app.login.listener;

import com.welviren.dating.view.login.BindPhoneActivity;

import io.reactivex.functions.Action;

public class BindPhoneResetAction implements Action {
    public final BindPhoneActivity activity;

    public BindPhoneResetAction(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void run() throws Exception {
        BindPhoneActivity.getBinding(activity).loginButton.setText("重新获取");
        BindPhoneActivity.getBinding(activity).loginButton.setEnabled(true);
    }
}
