package com.welviren.dating.common.base;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleObserver;

@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class SimpleBaseView<MDataBinding extends ViewDataBinding,A extends AppCompatActivity> implements LifecycleObserver {
    public A viewModel;
    /** The activity this view belongs to, the same object as viewModel. */
    public A activity;

    public SimpleBaseView() {

    }

    public void setViewModel(AppCompatActivity viewModel) {
        // The cast is unchecked and erased, so a view model of the wrong type fails only later,
        // where viewModel is used as A.
        this.viewModel = (A) viewModel;
    }


    /**
     * Attaches the view to its activity, before the layout is bound.
     */
    public void bind(AppCompatActivity activity) {
        this.activity = (A) activity;
        setViewModel(activity);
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
        MDataBinding binding = DataBindingUtil.setContentView(viewModel, provideLayoutId());
        binding.setLifecycleOwner(viewModel);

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
