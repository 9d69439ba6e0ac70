/*
 * Runs the login screen. It watches the phone field, decides whether the number is valid, and
 * shows a black or gray get-code button to match. Code requests and the two third-party login taps
 * are handed to the hosting activity. watchPhoneInput and setupClicks share the isPhoneValid flag,
 * which the code button checks before calling requestCode. The text-change subscription is added
 * to the activity's disposable container.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.login.LoginActivity;

import app.common.util.ToastUtils;
import app.databinding.LoginBaseBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jakewharton.rxbinding3.widget.RxTextView;

import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class LoginView extends SimpleBaseView<LoginBaseBinding, LoginActivity> {
    public LoginBaseBinding binding;
    /**
     * Starts false, so the code button does nothing until the watcher has accepted a number.
     */
    public boolean isPhoneValid = false;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onBindView(View view, LoginBaseBinding binding) {
        this.binding = binding;
        watchPhoneInput();
        setupClicks();
    }

    public void setupClicks() {
        binding.getCodeView.setOnClickListener(view -> {
            if (isPhoneValid) {
                // Sends the field's current text, not a copy saved by the watcher.
                viewModel.requestCode(binding.phoneInput.getText().toString());
            }
        });
        binding.wechatIcon.setOnClickListener(view -> {
            // WeChat login runs only when the WeChat app is installed; otherwise a toast is shown.
            // Both third-party buttons turn phone login off before calling login with 0 or 1.
            if (ToastUtils.getWxApi().isWXAppInstalled()) {
                viewModel.setPhoneLogin(false);
                viewModel.getLoginHelper().login(0);
            } else {
                ToastUtils.showToast("没有安装微信");
            }
        });
        binding.payIcon.setOnClickListener(view -> {
            viewModel.setPhoneLogin(false);
            viewModel.getLoginHelper().login(1);
        });
        binding.registerDetailView.setOnClickListener(view -> ARouter.getInstance().build("/com/protocol").navigation());
    }

    public void watchPhoneInput() {
        // After each debounced change, the subscriber rereads the field itself and ignores the
        // emitted text.
        Disposable disposable = RxTextView.textChanges(binding.phoneInput)
                .debounce(500L, TimeUnit.MICROSECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .map(CharSequence::toString)
                .subscribe((Consumer<String>) text -> {
                    String phone = binding.phoneInput.getText().toString();
                    // Null, the literal strings "null" or "NULL", and whitespace-only text count
                    // as empty; they make the number invalid and gray out the button.
                    boolean isEmpty = phone == null || phone.equals("null") || phone.equals("NULL") || phone.trim().equals("");
                    if (isEmpty) {
                        isPhoneValid = false;
                        binding.getCodeView.setBackgroundResource(R.drawable.gray_radius_filling_shallow);
                        return;
                    }
                    // Accepts exactly 11 characters: a three-character prefix from the listed
                    // forms (13 plus any digit, 15 plus any character but 4, 166, 170 to 178, 18
                    // plus any digit, 198, 199, 147 or 145), then eight digits. For example,
                    // 13812345678 passes and 15412345678 fails.
                    if (Pattern.compile("^((13[0-9])|(15[^4])|(166)|(17[0-8])|(18[0-9])|(19[8-9])|(147)|(145))\\d{8}$").matcher(phone).matches()) {
                        isPhoneValid = true;
                        binding.getCodeView.setBackgroundResource(R.drawable.black_radius_filling);
                    }  else {
                        isPhoneValid = false;
                        binding.getCodeView.setBackgroundResource(R.drawable.gray_radius_filling_shallow);
                    }
                });
        // Handed to the activity's disposable container instead of being kept here.
        viewModel.disposable.add(disposable);
    }
}
