/*
 * Binds the selection detail screen: onBindView keeps the binding, stops swiping on its view pager
 * through setNoScroll(true), and makes the back icon finish the activity.
 */
package com.welviren.dating.viewimpl;

import android.view.View;

import com.welviren.dating.R;
import com.welviren.dating.common.base.SimpleBaseView;
import com.welviren.dating.view.main.SelectionDetailActivity;

import app.databinding.AbstractHomeTabsBinding;

public class SelectionDetailView extends SimpleBaseView<AbstractHomeTabsBinding, SelectionDetailActivity> {
    public AbstractHomeTabsBinding binding;

    @Override
    public int provideLayoutId() {
        return R.layout.activity_selection_detail;
    }

    public void initView() {
        binding.ivBack.setOnClickListener(v -> {
            activity.finish();
        });
    }

    @Override
    public void onBindView(View view, AbstractHomeTabsBinding binding) {
        this.binding = binding;
        binding.viewPager.setNoScroll(true);
        initView();
    }
}
