/*
 * Base activity that binds the layout from getLayoutResource() in onCreate and adds helpers for
 * toasts, the soft keyboard and starting other activities. The three keyboard methods share one
 * InputMethodManager, fetched the first time any of them runs. Each keyboard method catches any
 * Throwable, prints it and returns normally.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import app.ui.CoreActivity;
import app.common.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseActivity<DB extends ViewDataBinding> extends CoreActivity {
    /**
     * Null until onCreate has run setContentView, so subclasses must read it only after calling
     * super.onCreate.
     */
    public DB binding;
    /**
     * Cached on first use by hideKeyboard, showSoftInput or hideSoftInput, then reused by all
     * three.
     */
    public InputMethodManager inputMethodManager2;

    public BaseActivity self() {
        return this;
    }

    public void showToast(String msg) {
        // Null or empty messages return here without showing a toast.
        if (TextUtils.isEmpty(msg))return;
        ToastUtils.show(msg);
    }

    @Override
    public void hideKeyboard() {

        // Uses the focused view's token when it has one; otherwise the decor view's token, so the
        // keyboard can still be hidden when nothing has focus.
        try {
            if (inputMethodManager2 == null) {
                //获取InputMethodManager管理器
                inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            //有焦点控件时用其token，否则用DecorView的token
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //隐藏键盘
                inputMethodManager2.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            } else {
                inputMethodManager2.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showSoftInput(View view) {
        try {
            if (inputMethodManager2 == null) {
                //获取InputMethodManager管理器
                inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
             // SHOW_IMPLICIT marks the request as not directly asked for by the user, so the
             // system may decline to show the keyboard.
             inputMethodManager2.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideSoftInput(View view) {
        // A null view has no window token, so the method returns before the manager is fetched.
        if(view == null) return;
        try {
            if (inputMethodManager2 == null) {
                //获取InputMethodManager管理器
                inputMethodManager2 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            inputMethodManager2.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public CompositeDisposable createDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the layout from getLayoutResource() the content view and keeps its binding for
        // subclasses.
        binding = DataBindingUtil.setContentView(this, getLayoutResource());
        // With the activity as lifecycle owner, LiveData bound in the layout updates the views
        // only while the activity is active.
        binding.setLifecycleOwner(this);
    }

    public void navigateTo(Class activity) {
        navigateTo(activity, null);
    }

    public void navigateTo(Class activity, Bundle args) {
        Intent i = new Intent(this, activity);
        // The args go in under the key "bundle", so the started activity must read them with
        // getBundleExtra("bundle"); with null args no extra is added.
        if (args != null)
            i.putExtra("bundle", args);
        startActivity(i);
    }

    @Override
    public boolean isImmersive() {
        // Every subclass reports immersive unless it overrides this.
        return true;
    }
}
