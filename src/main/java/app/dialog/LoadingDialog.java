/*
 * Loading dialog themed with CustomProgressDialog whose content is swapped for the loading_dialog
 * layout in a window that wraps its content. One flag from the constructor controls both back-key
 * and outside-touch cancelling, and it is applied in onCreate when the dialog is first shown.
 */
package app.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.WindowManager;

import app.binding.LayoutIds;
import app.StyleIds;

/**
 * 加载对话框
 *
 */
public class LoadingDialog extends ProgressDialog {
    public boolean cancelable;

    public LoadingDialog(Context context, boolean cancelable) {
        super(context, StyleIds.CustomProgressDialog);
        this.cancelable = cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // Both cancel paths follow the same flag, so a non-cancelable dialog closes only when code
        // dismisses it.
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        setContentView(LayoutIds.loading_dialog);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // WRAP_CONTENT in both directions makes the window follow the layout's size instead of the
        // theme's width.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }

    @Override
    public void show() {
        super.show();
    }
}
