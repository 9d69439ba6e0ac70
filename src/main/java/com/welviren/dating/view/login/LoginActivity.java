/*
 * Runs sign-in: requestCode stores the number and has the view model send a code, and onRefresh
 * then shows a toast, opens the code page with that number and closes this screen. Sign-in results
 * arrive in onAuthResult, which either forwards to phone binding or saves id, token, status and
 * profile fields through SpHelper and opens the page that matches the login status. initData must
 * run first, since it injects loginSource and registers this activity with the view model.
 */
package com.welviren.dating.view.login;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.model.AuthResult;
import com.welviren.dating.viewimpl.LoginView;

import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.AuthResultListener;
import app.callback.RefreshListener;
import app.im.session.ChatManager;
import app.core.UserSession;
import app.viewmodel.LoginModel;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 登录注册
 */
@Route(path = "/com/login")
public class LoginActivity extends BaseVmActivity<LoginModel, LoginView> implements View.OnTouchListener, RefreshListener, AuthResultListener {

    /**
     * Set only by requestCode; onRefresh reads it for the toast and the "phone" extra.
     */
    public String phone;

    /**
     * Null until ARouter.inject runs in initData; when CommonUtils.hasContent rejects it, the
     * stored user data is cleared.
     */
    @Autowired(name = "login")
    public String loginSource;

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public void onRefresh() {
        ToastUtils.show(new StringBuilder("验证码已发送").append(phone).append(",请注意查收").toString());
        ARouter.getInstance().build("/com/code")
                .withString("phone", phone)
                .navigation();
        finish();
    }

    /**
     * The argument is the phone number, not a code; it must be stored before sendCode, because
     * onRefresh reads the field later.
     */
    public void requestCode(String code) {
        this.phone = code;
        // hides the soft keyboard
        CommonUtils.hideKeyboard(this);
        showProgress(false);
        viewModel.sendCode(phone, progressDialog);
    }

    @Override
    public CompositeDisposable createDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A status of 1 dismisses the progress and is reset to 0, so the dismissal happens once
        // each time the status reaches 1.
        if (getViewModel().status != null && getViewModel().status.getValue() != null &&
                getViewModel().status.getValue() == 1) {
            dismissProgress();
            getViewModel().status.setValue(0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        CommonUtils.hideKeyboard(this);
        // Returning false leaves the touch unconsumed, so the touched view still handles it.
        return false;
    }

    @Override
    public void initData() {
        // Injection must come before the loginSource check, which would otherwise always see null.
        ARouter.getInstance().inject(this);
        if (!CommonUtils.hasContent(loginSource)) {
            showLoginPage();
        }
        presenter.binding.rootLayout.setOnTouchListener(this);
        viewModel.setListeners(this,this);
    }

    public void showLoginPage() {
        UserSession.clearUserData();
    }

    @Override
    public LoginView createPresenter() {
        return new LoginView();
    }

    @Override
    public void onAuthResult(boolean success, int authType, AuthResult.Auth data) {
        // Progress is dismissed on every result; a failed result, null data, or data that neither
        // needs binding nor is logged in does nothing more.
        dismissProgress();
        if (success && data!=null && data.needBind()) {
            // The bind page gets the nested profile and the auth type, and this screen closes.
            ARouter.getInstance().build("/com/bindphone")
                    .withParcelable("data", data.data)
                    .withInt("type", authType)
                    .navigation(this);
            finish();
        } else if(success && data!=null && data.loginSucc() ){
            SpHelper.getInstance().putString(this, "id", data.id);
            SpHelper.getInstance().putString(this, "token", data.token);
            if (!TextUtils.isEmpty(data.companionGeneration)) {
                SpHelper.getInstance().putString(this, "companionGeneration", data.companionGeneration);
            }
            SpHelper.getInstance().putString(this, "login_status", data.loginStatus);
            if (data.data != null) {
                SpHelper.getInstance().putString(this, "avatar", data.data.avatar);
                SpHelper.getInstance().putString(this, "username", data.data.nickname);
                SpHelper.getInstance().putString(this, "sex", data.data.gender);
                // The grade is turned into text by string concatenation.
                SpHelper.getInstance().putString(this, "membershipGrade",
                        data.data.membershipGrade + "");
                // A non-empty nested value overwrites the top-level one stored above, yet only the
                // top-level value is used to connect IM below.
                if (!TextUtils.isEmpty(data.data.companionGeneration)) {
                    SpHelper.getInstance().putString(this, "companionGeneration", data.data.companionGeneration);
                }
            }

            // the login status tells which registration step comes next
            switch (data.loginStatus) {
                // Statuses 1, 5, 4 and 2 lead to the gender, avatar, interest and label steps, and
                // 3 leads to the main page; any other value opens nothing, but the screen still
                // closes.
                case "1":
                    ARouter.getInstance().build("/com/gender").navigation(this);
                    break;
                case "5":
                    ARouter.getInstance().build("/com/header").navigation(this);
                    break;
                case "4":
                    ARouter.getInstance().build("/com/interest").navigation(this);
                    break;
                case "2":
                    ARouter.getInstance().build("/com/label").navigation(this);
                    break;
                case "3":
                    ARouter.getInstance().build("/com/main").navigation(this);
            }
            finish();
            if (!TextUtils.isEmpty(data.companionGeneration)
            ) {
                ChatManager.getInstance().connectIm(data.companionGeneration);
            }
            finish();
        }
    }

    /**
     * False while a WeChat or Alipay sign-in runs, true for the phone code sign-in.
     */
    public boolean phoneLogin = true;

    public void setPhoneLogin(boolean phoneLogin) {
        this.phoneLogin = phoneLogin;
    }

    /**
     * The helper that runs the WeChat (0) or Alipay (1) sign-in.
     */
    public LoginModel getLoginHelper() {
        return viewModel.getLoginHelper();
    }
}
