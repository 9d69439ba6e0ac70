/*
 * Binds a phone number to a third-party login. onCreate hands the login type and third-party user
 * to the view model, binds the layout and observes two LiveData results. When loginSuccess turns
 * true, the phone form is swapped for a code entry view and a 60-tick countdown starts; its
 * callbacks reach the binding through getBinding. When bindSuccess is true with an auth result,
 * the session and profile are stored in preferences, the next route is chosen from loginStatus and
 * the screen finishes. The overridden finish also opens the login route, while the success path
 * calls super.finish so that route is skipped.
 */
package com.welviren.dating.view.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.R;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.model.UserBean;

import app.common.util.SpHelper;
import app.databinding.BindPhoneBinding;
import app.im.session.ChatManager;
import app.login.listener.BindPhoneCountdownConsumer;
import app.login.listener.BindPhoneResetAction;
import app.ui.BaseActivity;
import app.ui.listener.PasswordInputView;
import app.viewmodel.ThirdPartyLoginViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/com/bindphone")
public class BindPhoneActivity extends BaseActivity<ThirdPartyLoginViewModel, BindPhoneBinding> {

    @Autowired(name = "data")
    public UserBean.UserInfoItem userInfo;

    @Autowired(name = "type")
    public int type;

    /**
     * Stays null until a code has been sent; it is replaced with a new view on each successful
     * send.
     */
    public PasswordInputView codeView;

    @Override
    public int getLayoutResource() {
        return R.layout.activity_bindphone;
    }

    /**
     * Shows progress and runs the view model's phone login again. Progress is later dismissed by
     * the loginSuccess or bindSuccess observer.
     */
    public void resetView(){
        showProgress(false);
        viewModel.loginByPhone();
    }

    @Override
    public void finish() {
        ARouter.getInstance().build("/com/login").navigation(BindPhoneActivity.this);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // type and userInfo hold the "type" and "data" extras here. Without those extras they stay
        // 0 and null.
        viewModel.loginType = type;
        viewModel.thirdUser = userInfo;
        binding.setActivity(BindPhoneActivity.this);
        binding.setViewModel(viewModel);
        setTitle("绑定手机号");

        viewModel.bindSuccess.observe(this, integer->{
            dismissProgress();

            // Both a true flag and a non-null auth value are required. A false flag only dismisses
            // the progress.
            if(integer && viewModel.authResult.getValue()!= null){
                AuthResult.Auth auth = viewModel.authResult.getValue();

                SpHelper.getInstance().putString(BindPhoneActivity.this,"id",auth.id);
                SpHelper.getInstance().putString(BindPhoneActivity.this,"token",auth.token);
                // companionGeneration is written only when non-empty, so an earlier stored value
                // survives an empty one. A non-empty auth.data.companionGeneration below
                // overwrites this one.
                if(!TextUtils.isEmpty(auth.companionGeneration)){
                    SpHelper.getInstance().putString(BindPhoneActivity.this,"companionGeneration",auth.companionGeneration);
                }
                SpHelper.getInstance().putString(BindPhoneActivity.this,"login_status",auth.loginStatus);
                if(auth.data!= null) {
                    SpHelper.getInstance().putString(BindPhoneActivity.this, "avatar", auth.data.avatar);
                    SpHelper.getInstance().putString(BindPhoneActivity.this, "username", auth.data.nickname);
                    SpHelper.getInstance().putString(BindPhoneActivity.this, "sex", auth.data.gender);
                    // Appending "" stores the grade as its string form, e.g. 2 becomes "2".
                    SpHelper.getInstance().putString(BindPhoneActivity.this, "membershipGrade", auth.data.membershipGrade + "");
                    if(!TextUtils.isEmpty(auth.data.companionGeneration)) {
                        SpHelper.getInstance().putString(BindPhoneActivity.this, "companionGeneration", auth.data.companionGeneration);
                    }
                }

                // Maps loginStatus to the next setup step: "1" gender, "5" header, "4" interest,
                // "2" label, "3" main. Any other value opens nothing, but the screen still
                // finishes.
                switch (auth.loginStatus){
                    case "1":
                        ARouter.getInstance().build("/com/gender").navigation(BindPhoneActivity.this);
                        break;
                    case "5":
                        ARouter.getInstance().build("/com/header").navigation(BindPhoneActivity.this);
                        break;
                    case "4":
                        ARouter.getInstance().build("/com/interest").navigation(BindPhoneActivity.this);
                        break;
                    case "2":
                        ARouter.getInstance().build("/com/label").navigation(BindPhoneActivity.this);
                        break;
                    case "3":
                        ARouter.getInstance().build("/com/main").navigation(BindPhoneActivity.this);
                        break;
                }
                super.finish();
                // The IM connection uses only the top-level companionGeneration, not the one
                // inside auth.data.
                if(!TextUtils.isEmpty(auth.companionGeneration)){
                    ChatManager.getInstance().connectIm(auth.companionGeneration);
                }
                super.finish();
            }
        });

        // Once the code is sent, the phone form gives way to code entry and a 60-second resend
        // countdown starts.
        viewModel.loginSuccess.observe(this,isValid->{
            dismissProgress();
            if(isValid) {
                hideSoftInput(binding.phoneInput);
                binding.codeLayout.findViewById(R.id.rl_title).setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.GONE);
                binding.container.setVisibility(View.VISIBLE);
                // Clearing focus and turning off focusability locks the phone field while the code
                // is entered.
                binding.phoneInput.clearFocus();
                binding.phoneInput.setFocusable(false);
                binding.phoneInput.setFocusableInTouchMode(false);
                // Shows the number the code was sent to, taken from viewModel.phone, after a fixed
                // +86 prefix.
                binding.sendCodeButton.setText(new StringBuilder("已发送到：+86 ").append(viewModel.phone.getValue()).toString());
                // The new code view shares the activity's disposable container. Its completed
                // entry, passed in as phone, is sent to bindPhone.
                codeView = new PasswordInputView(this,disposable);
                codeView.setCodeBtnOnClickListener(phone -> {
                    showProgress(false);
                    viewModel.bindPhone(phone);
                });
                binding.phoneLayout.addView(codeView);

                // Back only restores the title and hides the code container. contentLayout stays
                // hidden.
                binding.backIcon.setOnClickListener(view1 -> {
                    binding.codeLayout.findViewById(R.id.rl_title).setVisibility(View.VISIBLE);
                    binding.container.setVisibility(View.GONE);
                });
                // Emits 0 through 59 once a second, starting immediately.
                // BindPhoneCountdownConsumer gets each tick on the main thread, and
                // BindPhoneResetAction runs after the last one.
                Disposable disposableTime =
                        Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnNext(new BindPhoneCountdownConsumer(this))
                                .doOnComplete(new BindPhoneResetAction(this))
                                .subscribe();
                // Adding the timer to disposable ties it to the activity's container, so it can be
                // cleared along with the others.
                disposable.add(disposableTime);
            }
        });
    }

    // Accessors for the countdown and reset callbacks.
    public static BindPhoneBinding getBinding(BindPhoneActivity activity) {
        // Lets those callbacks reach binding from outside this class.
        return activity.binding;
    }


}
