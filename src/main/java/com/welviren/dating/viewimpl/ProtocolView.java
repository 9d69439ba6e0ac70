/*
 * Declares a bare view for the protocol pages that binds nothing and reports 0 as its layout id.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.welviren.dating.common.base.SimpleBaseView;

/**
 * 说明: 各种协议的页面
 */
public class ProtocolView extends SimpleBaseView {
    @Override
    public void onBindView(View propertiesView, ViewDataBinding binding) {

    }

    @Override
    public int provideLayoutId() {
        return 0;
    }
}
