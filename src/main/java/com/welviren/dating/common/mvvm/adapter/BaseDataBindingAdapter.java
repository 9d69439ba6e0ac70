/*
 * Adapter base that creates each row's holder through data binding and hands that binding and the
 * item to the subclass's bindItem.
 */
package com.welviren.dating.common.mvvm.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class BaseDataBindingAdapter<T, Binding extends ViewDataBinding> extends BaseQuickAdapter<T, BaseBindingViewHolder<Binding>>{

    @Override
    public BaseBindingViewHolder<Binding> createBaseViewHolder(ViewGroup parent, int layoutResId) {
        Binding binding = DataBindingUtil.inflate(mLayoutInflater, layoutResId, parent, false);
        // DataBindingUtil.inflate returns null for a layout without a data-binding root, so the
        // plain inflated view is used and the holder's binding stays null.
        View view = binding==null ?  getItemView(layoutResId, parent) : binding.getRoot();
        BaseBindingViewHolder<Binding> holder = new BaseBindingViewHolder<>(view);
        holder.setBinding(binding);
        return holder;
    }

    @Override
    public void convert(BaseBindingViewHolder<Binding> holder, T item) {
        bindItem(holder.getBinding(), item);
        // Runs the pending binding expressions now rather than on the next frame, so a recycled
        // row shows its new item before it is measured.
        holder.getBinding().executePendingBindings();
    }

    public abstract void bindItem(Binding binding, T item);

    protected BaseDataBindingAdapter() {
        super(0);
    }

}
