/*
 * Shows the user protocol in a titled screen whose web view loads a fixed remote HTML page once
 * initData runs.
 */
package com.welviren.dating.view.login;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.welviren.dating.R;
import com.welviren.dating.viewimpl.ProtocolView;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import app.base.ui.BaseVmActivity;
import app.viewmodel.ProtocolModel;

@Route(path = "/com/protocol")
public class ProtocolActivity extends BaseVmActivity<ProtocolModel, ProtocolView> {

    @Override
    public int getLayoutResource() {
        return R.layout.activity_protocol;
    }


    @Override
    public int getTitleResId() {
        return R.string.login_register_detail;
    }

    @Override
    public void initData() {
        // The view with id web in activity_protocol has to be a QMUIWebView for this assignment.
        QMUIWebView webView = findViewById(R.id.web);
        webView.loadUrl("https://share.app.example/userProtocol.html");
    }

}
