/*
 * Restores the resend button to the plain 重新获取 label and the black background, undoing the gray
 * style and counted label that CodeCountdownConsumer sets on each tick.
 */
package app.login.listener;

import com.welviren.dating.R;
import com.welviren.dating.view.login.CodeActivity;

import io.reactivex.functions.Action;

public class CodeResetAction implements Action {
    public final CodeActivity activity;

    public CodeResetAction(CodeActivity codeActivity) {
        this.activity = codeActivity;
    }

    @Override
    public void run() throws Exception {
        CodeActivity.getBaseView(activity).binding.resendButton.setText("重新获取");
        CodeActivity.getBaseView(activity).binding.resendButton.setBackgroundResource(R.drawable.black_radius_filling);
    }
}
