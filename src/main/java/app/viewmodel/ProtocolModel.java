package app.viewmodel;

import android.app.Application;

import app.base.BaseActivity;
import app.base.RequestViewModel;

/**
 * View model of the agreement screen; the page itself is a web view, so it only holds the view
 * that ProtocolModel$1 reports to.
 */
public class ProtocolModel extends RequestViewModel {
    /** Shows the server's message once a request handled by ProtocolModel$1 succeeds. */
    public BaseActivity view;

    public ProtocolModel(Application application) {
        super(application);
    }
}
