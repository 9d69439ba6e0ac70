/*
 * Every outcome dismisses the dialog, and failures first run the base handler's own handling. A
 * null dialog is allowed. A subclass that overrides onSuccess must call super to keep the
 * dismissal.
 */
package app.viewmodel;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.common.network.BaseResult;
import com.welviren.dating.common.network.ResponseHandler;

/**
 * A ResponseHandler that closes the request's tip dialog (when there is one) on every outcome.
 */
public class DialogHandler<T extends BaseResult> extends ResponseHandler<T> {
    public final QMUITipDialog dialog;

    public DialogHandler(QMUITipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(T result) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onFailure(String msg) {
        // The base failure handling runs before the dialog closes.
        super.onFailure(msg);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onNetworkError(Throwable e) {
        super.onNetworkError(e);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
