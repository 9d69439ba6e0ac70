/*
 * Handles the result of an update check. When the server's versionCode is higher than the
 * installed one, it stores the result in AppUpdateManager. It then shows UpdateAppDialog over the
 * top FragmentActivity, or starts the update directly when no such activity exists. Otherwise it
 * can show a toast. On both success and failure, any download disposable that is still active is
 * disposed.
 */
package com.welviren.dating.utils;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import app.common.util.AppInfoUtils;
import app.common.util.BarUtils;
import app.common.util.ToastUtils;
import app.home.UpdateAppDialog;
import app.im.session.AppUpdateManager;
import app.im.session.UpdateAppClickListener;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.UpdateAppResult;

public final class UpdateCheckHandler extends ResponseHandler<UpdateAppResult> {
    /**
     * Controls only whether the "already up to date" toast is shown.
     */
    public final boolean showToast;

    public UpdateCheckHandler(AppUpdateManager.UpdateDialogListener result, boolean showToast) {
        this.showToast = showToast;
    }

    public AppUpdateManager.UpdateDialogListener result;

    @Override
    public void onSuccess(UpdateAppResult response) {
        // For example, with installed version 10 and server version 12, the dialog path runs. With
        // equal versions, or with null datas, the else branch runs instead.
        if (response.datas != null
                && AppInfoUtils.getVersionCode() < response.datas.versionCode) {
            //启动升级对话框
            if (response.datas == null) {
                return;
            }
            AppUpdateManager.updateResult = response;
            Activity activity = BarUtils.getTopActivity();
            // With no top activity, or one that is not a FragmentActivity, the update starts
            // without a dialog.
            if (activity == null || (activity instanceof FragmentActivity) == false) {
                AppUpdateManager.startUpdate(response.datas);
            } else {
                AppUpdateManager.updateDialog = UpdateAppDialog.newInstance(response.datas)
                        .setOnClickListener(new UpdateAppClickListener(response));
                FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager()
                        .beginTransaction();
                // The dialog is kept in AppUpdateManager.updateDialog and added under the tag
                // "updateApp".
                ft.add(AppUpdateManager.updateDialog, "updateApp");
                ft.commit();
            }
        } else {
            if (showToast)
                ToastUtils.show("您已经更新到最新版本");
        }
        // Runs after either branch, so it fires whether or not a newer version was found.
        if (AppUpdateManager.downloadDisposable != null && !AppUpdateManager.downloadDisposable.isDisposed()) {
            AppUpdateManager.downloadDisposable.dispose();
        }
    }


    @Override
    public void onFailure(String msg) {
        super.onFailure(msg);
        if (AppUpdateManager.downloadDisposable != null && !AppUpdateManager.downloadDisposable.isDisposed()) {
            AppUpdateManager.downloadDisposable.dispose();
        }
    }

    @Override
    public void onNetworkError(Throwable e) {
        // Delegates entirely to ResponseHandler; the download disposable is left as it is.
        super.onNetworkError(e);
    }
}
