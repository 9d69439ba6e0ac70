/*
 * For each Long tick of an Rx countdown, disables the login button and labels it with the seconds
 * left, computed as 59 minus the tick.
 */
package app.login.listener;

import com.welviren.dating.view.login.BindPhoneActivity;

import app.common.util.AppUtils;

import io.reactivex.functions.Consumer;

public class BindPhoneCountdownConsumer implements Consumer {
    public final BindPhoneActivity activity;

    public BindPhoneCountdownConsumer(BindPhoneActivity bindPhoneActivity) {
        this.activity = bindPhoneActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Long aLong = (Long) obj;
        BindPhoneActivity.getBinding(activity).loginButton.setEnabled(false);
        // Example: tick 0 shows 重新获取(59), tick 10 shows 重新获取(49), tick 59 shows 重新获取(0).
        BindPhoneActivity.getBinding(activity).loginButton.setText(AppUtils.startBuilder("重新获取(").append(59 - aLong).append(")").toString());
    }
}
