/*
 * Row holder that carries the data binding created for its item view, so an adapter can reach the
 * generated binding in convert; the binding is null until setBinding is called.
 */
package com.welviren.dating.common.mvvm.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

public class BaseBindingViewHolder<Binding extends ViewDataBinding> extends BaseViewHolder {
    public Binding binding;

    public BaseBindingViewHolder(View view) {
        super(view);
    }

    public Binding getBinding() {
        return binding;
    }

    public void setBinding(Binding binding) {
        this.binding = binding;
    }
}
