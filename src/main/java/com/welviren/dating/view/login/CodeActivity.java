/*
 * Runs the verification-code step of phone login. After injection it shows the target number, adds
 * a code entry view wired back to this activity and starts a 60-second countdown. A completed code
 * goes to the view model with the injected phone. The view model's callback either confirms a
 * resend or, for a login, stores the session, routes by loginStatus, connects IM and finishes.
 * Back is handed to the presenter's goBack, and touches on the root layout hide the keyboard.
 */
package com.welviren.dating.view.login;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import base.util.UiUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.model.UserBean;
import com.welviren.dating.viewimpl.CodeView;

import app.base.ui.BaseVmActivity;
import app.callback.UserItemListener;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.im.session.ChatManager;
import app.login.listener.CodeCountdownConsumer;
import app.login.listener.CodeResetAction;
import app.ui.listener.PasswordInputView;
import app.viewmodel.LoginViewModel;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@Route(path = "/com/code")
public class CodeActivity extends BaseVmActivity<LoginViewModel, CodeView> implements View.OnTouchListener, PasswordInputView.OnCodeCompleteListener, UserItemListener {

    @Autowired(name = "phone")
    public String phone;

    public PasswordInputView codeView;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public CompositeDisposable createDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handed to presenter.goBack, so the default close does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            presenter.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        UiUtils.hideKeyboard(CodeActivity.this);
        // Returning false leaves the touch unconsumed, so normal handling continues after the
        // keyboard hides.
        return false;
    }

    /**
     * 初始化数据信息
     */
    @Override
    public void initData() {
        // Must come first, because phone is filled here and read just below and by later resend
        // and login calls.
        ARouter.getInstance().inject(this);

        viewModel.setLoginCallback(this);
        presenter.binding.codePhoneView.setText(new StringBuilder("已发送到：+86 ").append(phone).toString());
        codeView = new PasswordInputView(this,disposable);
        codeView.setCodeBtnOnClickListener(this);
        presenter.binding.contentLayout.addView(codeView);
        presenter.binding.rootLayout.setOnTouchListener(this);

        startCountdown();
    }

    public void startCountdown(){
        // Ticks 0 to 59 once a second, starting now. CodeCountdownConsumer gets each tick on the
        // main thread, and CodeResetAction runs at the end. The subscription goes into
        // this.disposable with the activity's other subscriptions.
        Disposable disposable =
                Flowable.intervalRange(0, 60, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new CodeCountdownConsumer(this))
                        .doOnComplete(new CodeResetAction(this))
                        .subscribe();
        this.disposable.add(disposable);
    }

    public void resendCode(){
        // Hides the keyboard, then asks the view model to send a code to the injected phone again.
        UiUtils.hideKeyboard(CodeActivity.this);
        viewModel.loginByPhone(phone,progressDialog);
    }

    @Override
    public CodeView createPresenter() {
        return new CodeView();
    }

    @Override
    public void onUserItemClick(UserBean data, int loginType) {
        // loginType 0 only confirms that a code was sent. Any other value is treated as a finished
        // login.
        if(loginType == 0){
            ToastUtils.show(new StringBuilder("验证码已发送").append(phone).append(",请注意查收").toString());
        }else{
            saveUserInfo(data);
            navigateByLoginStatus(data.datas.loginStatus);
            // IM connects only when a non-empty companionGeneration came back.
            if (data.datas != null && !TextUtils.isEmpty(data.datas.companionGeneration)) {
                ChatManager.getInstance().connectIm(data.datas.companionGeneration);
            }
            finish();
        }
    }

    public void navigateByLoginStatus(String loginStatus){
        // Same mapping as the bind screen: "1" gender, "5" header, "4" interest, "2" label, "3"
        // main. Other values navigate nowhere.
        switch (loginStatus){
            case "1":
                ARouter.getInstance().build("/com/gender").navigation();
                break;
            case "5":
                ARouter.getInstance().build("/com/header").navigation();
                break;
            case "4":
                ARouter.getInstance().build("/com/interest").navigation();
                break;
            case "2":
                ARouter.getInstance().build("/com/label").navigation();
                break;
            case "3":
                ARouter.getInstance().build("/com/main").navigation();
                break;
        }
    }

    public void saveUserInfo(UserBean data){
        SpHelper.getInstance().putString(CodeActivity.this,"id",data.datas.id);
        SpHelper.getInstance().putString(CodeActivity.this,"token",data.datas.token);
        SpHelper.getInstance().putString(CodeActivity.this,"companionGeneration",data.datas.companionGeneration);
        SpHelper.getInstance().putString(CodeActivity.this,"login_status",data.datas.loginStatus);
        // Writes "1" only when UiUtils.isEmpty reports the stored membershipGrade as not empty.
        // When datas.data is present, the grade written below replaces it.
        if(!UiUtils.isEmpty(SpHelper.getInstance().getStringOrNull(CodeActivity.this,"membershipGrade"))){
            SpHelper.getInstance().putString(CodeActivity.this,"membershipGrade","1");
        }
        // Without profile data, only the session keys are written, and avatar, username and sex
        // keep their earlier values.
        if(data.datas.data == null)
            return;

        SpHelper.getInstance().putString(CodeActivity.this,"avatar",data.datas.data.avatar);
        SpHelper.getInstance().putString(CodeActivity.this,"username",data.datas.data.nickname);
        SpHelper.getInstance().putString(CodeActivity.this,"sex",data.datas.data.gender);
        SpHelper.getInstance().putString(CodeActivity.this,"membershipGrade",data.datas.data.membershipGrade + "");
        // Replaces the top-level companionGeneration stored above with the profile's value, even
        // when that value is empty.
        SpHelper.getInstance().putString(CodeActivity.this,"companionGeneration",data.datas.data.companionGeneration);
    }

    @Override
    public void onCodeComplete(String code) {
        UiUtils.hideKeyboard(CodeActivity.this);
        showProgress(false);
        viewModel.loginByVerificationCode(code,phone,progressDialog);
    }

    // Accessors for the countdown and reset callbacks.
    public static CodeView getBaseView(CodeActivity activity) {
        return activity.presenter;
    }


}
