package com.welviren.dating.common.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import b.b.a.m_2;
import b.k.f_2;
import b.o.j_2;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SimpleBaseView<MDataBinding extends ViewDataBinding,A extends m_2> implements j_2 {
    public A viewModel;

    public SimpleBaseView() {

    }

    public void setViewModel(m_2 viewModel) {
        // The cast is unchecked and erased, so a view model of the wrong type fails only later,
        // where viewModel is used as A.
        this.viewModel = (A) viewModel;
    }


    /**
     * 布局文件
     */
    public int getLayoutResId() {
        return provideLayoutId();
    }

    // onBindView runs only after the binding has received the view model, so subclasses can rely
    // on it being attached there.
    public void bind(View rootView) {
        // 1. DataBinding and bind self
        MDataBinding binding = f_2.a(viewModel, provideLayoutId());
        binding.a(viewModel);

        // 2. bind view
        onBindView(rootView, binding);
    }

    // 提供了布局layoutID
    abstract public int provideLayoutId();

    /**
     * 做一些跟View相关（获取view实例、设置事件、观察数据变化）的事情
     *
     * @param rootView
     * @param dataBinding
     */
    public abstract void onBindView(View rootView, MDataBinding dataBinding);


}
