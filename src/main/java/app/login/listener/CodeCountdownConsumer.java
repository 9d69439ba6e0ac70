/*
 * For each Long tick, gives the resend button the gray background and the label 重新获取(n), where n
 * is 59 minus the tick, so tick 10 shows 重新获取(49). The button's enabled state is not touched here.
 */
package app.login.listener;

import com.welviren.dating.R;
import com.welviren.dating.view.login.CodeActivity;

import app.common.util.AppUtils;

import io.reactivex.functions.Consumer;

public class CodeCountdownConsumer implements Consumer {
    public final CodeActivity activity;

    public CodeCountdownConsumer(CodeActivity codeActivity) {
        this.activity = codeActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        Long aLong = (Long) obj;
        CodeActivity.getBaseView(activity).binding.resendButton.setBackgroundResource(R.drawable.gray_radius_filling_shallow);
        CodeActivity.getBaseView(activity).binding.resendButton.setText(AppUtils.startBuilder("重新获取(").append(59 - aLong).append(")").toString());
    }
}
