package com.welviren.dating.common.mvvm.adapter;

import androidx.databinding.ViewDataBinding;

import b.o.g_2;
import b.o.j_2;
import b.o.k_2;
import b.o.t;

import app.adapter2.BindingAdapter;
import app.adapter2.BindingViewHolder;
import app.adapter2.PositionMapper;

import g.a.e.e.c.u;
import g.a.o_2;

import java.util.concurrent.TimeUnit;

/**
 * 1.生命周期应该跟随RecyclerView对应的Activity/Fragment
 * 2.点击事件处理
 */
abstract public class OneAdapter<T, K extends ViewDataBinding> extends BindingAdapter<T, K>
        implements g.a.d.b_2<Integer>, j_2 {
    public k_2 lifecycleOwner;
    public g.a.b.a_2 disposables;

    protected OneAdapter() {
        super(0, null);
    }

    @Override
    public void bindItem(BindingViewHolder<K> holder, T item, int position) {
        // A new click subscription is added on every bind. It is tied to the position this row had
        // at bind time.
        f.s.a.a.a_2 clicks = new f.s.a.a.a_2(holder.itemView);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        o_2 scheduler = g.a.g.b_2.a();
        g.a.e.b.b_2.a(unit, "unit is null");
        g.a.e.b.b_2.a(scheduler, "scheduler is null");
        // 点击事件 item click listener，300毫秒内只响应第一次点击
        addDisposable(f.p.a.e.b_2.a(new u(clicks, 300L, unit, scheduler))
                .b(new PositionMapper(position))
                .a(this));
        // The owner is taken from the first bound holder whose binding provides one. Later binds
        // reuse it.
        if (lifecycleOwner == null) {
            lifecycleOwner = holder.binding.s;
            if (null != lifecycleOwner) {
                lifecycleOwner.getLifecycle().b(this);
                lifecycleOwner.getLifecycle().a(this);
            }
        }
        holder.binding.a(1, item);
        holder.binding.b();
    }

    @t(g_2.a_2.ON_DESTROY)
    public void onCleared() {
        // 当Owner对应的生命周期结束时：onDestroy时会调用此方法.break reference
        if (null != disposables && !disposables.b) {
            disposables.c();
        }
    }

    @Override
    public void accept(Integer position) throws Exception {
        // position is the one captured at bind time but indexes the current list, so it must still
        // be in range when the click arrives.
        onItemClick(this, items.a().get(position), position);
    }

    public void onItemClick(OneAdapter adapter, T data, int position) {

    }

    /**
     * The container is created on the first subscription, so disposables stays null until a row is
     * bound.
     */
    public void addDisposable(g.a.b.b_2 disposable) {
        if (null == disposables) {
            disposables = new g.a.b.a_2();
        }
        disposables.b(disposable);
    }
}
