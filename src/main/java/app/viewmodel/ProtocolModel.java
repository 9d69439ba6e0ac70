/*
 * Holds the BaseActivity that reports results for the agreement screen, plus a response handler
 * that always closes its tip dialog when a request ends. On success the handler also shows the
 * server's message through that activity, so view has to be set before any response using the
 * handler comes back.
 */
package app.viewmodel;

import android.app.Application;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.SuccessBean;

import app.base.BaseActivity;
import app.base.RequestViewModel;

/**
 * View model of the agreement screen; the page itself is a web view, so it only holds the view
 * that ResultMessageHandler reports to.
 */
public class ProtocolModel extends RequestViewModel {
    /** Shows the server's message once a request handled by ResultMessageHandler succeeds. */
    public BaseActivity view;

    public ProtocolModel(Application application) {
        super(application);
    }

    /**
     * Static, so it reaches the screen only through the ProtocolModel passed in; both references
     * are fixed at construction and are used without null checks.
     */
    public static class ResultMessageHandler extends ResponseHandler<SuccessBean> {
        public final QMUITipDialog tipDialog;
        public final ProtocolModel viewModel;

        public ResultMessageHandler(ProtocolModel protocolModel, QMUITipDialog tipDialog) {
            this.viewModel = protocolModel;
            this.tipDialog = tipDialog;
        }

        @Override
        public void onSuccess(SuccessBean data) {
            this.tipDialog.dismiss();
            // Reads view at the moment the response arrives, not when the handler was made.
            this.viewModel.view.showToast(data.msg);
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            this.tipDialog.dismiss();
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            this.tipDialog.dismiss();
        }
    }
}
