/*
 * Ties a subscription bag and one loading dialog to the activity lifecycle. onCreate asks the
 * subclass for the bag; onDestroy disposes it and closes a showing dialog. Subclasses supply the
 * layout, the bag and the keyboard handling. The right-side title-bar views are found by id and
 * skipped when the current layout lacks them.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;


import app.binding.ViewIds;
import app.dialog.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Root of the data-binding activity family: the subscription bag, the loading dialog, the
 * keyboard hooks and the title-bar right views.
 */
public abstract class CoreActivity extends AppActivity {
    /**
     * Null until onCreate runs, and it stays null if createDisposable returns null, which
     * onDestroy allows for.
     */
    public CompositeDisposable disposable;
    public LoadingDialog progressDialog;

    public abstract int getLayoutResource();

    public abstract CompositeDisposable createDisposable();

    public abstract boolean isImmersive();

    public abstract void hideKeyboard();

    public abstract void showSoftInput(View view);

    public abstract void hideSoftInput(View view);

    public void hideSoftInput() {
        // getCurrentFocus returns null when no view holds focus, and the overload receives that
        // value unchecked.
        hideSoftInput(getCurrentFocus());
    }

    public int getBindingVariable() {
        return 0;
    }

    public boolean isStatusBarTintEnabled() {
        return true;
    }

    /**
     * Hook for subclasses that configure page sliding; nothing to set by default.
     */
    public void setSlidrConfig() {
    }

    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bag is created only after super.onCreate, so subclasses must not subscribe into it
        // from code that runs earlier.
        disposable = createDisposable();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
        // Closing the dialog here keeps a showing dialog from outliving the activity's window.
        dismissProgress();
    }

    public void showProgress(boolean cancelable) {
        // One dialog is created lazily and then reused, so cancelable takes effect only on the
        // first call. A later showProgress(false) still shows a dialog first built as cancelable.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this, cancelable);
        }
        progressDialog.show();
    }

    public void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void setRightIcon(int rightIconResId, View.OnClickListener onClickListener) {
        // Each call looks up the views again. A layout without them turns these methods into
        // no-ops instead of throwing.
        ImageView imageView = findViewById(ViewIds.iv_right);
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(rightIconResId);
            imageView.setOnClickListener(onClickListener);
        }
    }

    public void hideRightViews() {
        View textView = findViewById(ViewIds.tv_right);
        if (textView != null) {
            textView.setVisibility(View.GONE);
        }
        View imageView = findViewById(ViewIds.iv_right);
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
        }
    }
}
