/*
 * Screen view for the SMS code step that limits resending with its own timestamp: a tap on resend
 * reaches the activity only once sixty seconds have passed since the last send.
 */
package com.welviren.dating.viewimpl;

import android.os.SystemClock;
import android.view.View;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.login.CodeActivity;

import app.databinding.CodeInputBaseBinding;

/** View of the SMS code screen (activity_code): back, and resend once the countdown is over. */
public class CodeView extends SimpleBaseView<CodeInputBaseBinding, CodeActivity> {
    /** The countdown of CodeActivity.startCountdown, in ms. */
    public static final long COUNTDOWN_MILLIS = 60 * 1000L;

    public CodeInputBaseBinding binding;
    /** When the last code was sent: the first one just before this screen opened. */
    public long codeSentAt;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_code;
    }

    @Override
    public void onBindView(View rootView, CodeInputBaseBinding binding) {
        this.binding = binding;
        codeSentAt = SystemClock.elapsedRealtime();
        rootView.findViewById(R.id.iv_code_back).setOnClickListener(v -> goBack());
        binding.resendButton.setOnClickListener(v -> resend());
    }

    /**
     * Sends the code again and restarts the countdown; ignored while the countdown still runs.
     */
    public void resend() {
        // elapsedRealtime keeps counting through sleep and ignores clock changes. Example: a tap
        // 45 s after sending gives 45000 < 60000 and is ignored; at 61 s it goes through.
        if (SystemClock.elapsedRealtime() - codeSentAt < COUNTDOWN_MILLIS) {
            return;
        }
        // Updated before the request, so a second quick tap is already refused.
        codeSentAt = SystemClock.elapsedRealtime();
        activity.resendCode();
        activity.startCountdown();
    }

    /** Leaves the code screen for the phone number screen. */
    public void goBack() {
        activity.finish();
    }
}
