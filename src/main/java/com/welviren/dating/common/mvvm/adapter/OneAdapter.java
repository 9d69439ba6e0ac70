/*
 * Binding adapter that turns row taps into throttled item-click callbacks and ties their
 * subscriptions to the lifecycle owner of the bound views. bindItem subscribes each bound row's
 * clicks with this adapter as the consumer, accept looks the item up by position and calls
 * onItemClick, and addDisposable collects every subscription so onCleared can dispose them all at
 * ON_DESTROY.
 */
package com.welviren.dating.common.mvvm.adapter;

import androidx.databinding.ViewDataBinding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import app.adapter2.BindingAdapter;
import app.adapter2.BindingViewHolder;
import app.adapter2.PositionMapper;

import com.jakewharton.rxbinding3.view.RxView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 1.生命周期应该跟随RecyclerView对应的Activity/Fragment
 * 2.点击事件处理
 */
abstract public class OneAdapter<T, K extends ViewDataBinding> extends BindingAdapter<T, K>
        implements Consumer<Integer>, LifecycleObserver {
    /**
     * Taken from the first bound row whose binding has a lifecycle owner; later binds do not
     * replace it.
     */
    public LifecycleOwner lifecycleOwner;
    public CompositeDisposable disposables;

    protected OneAdapter() {
        super(0, null);
    }

    @Override
    public void bindItem(BindingViewHolder<K> holder, T item, int position) {
        // A new click subscription is added on every bind. It reads the holder's current position
        // when the click arrives.
        Observable<Unit> clicks = RxView.clicks(holder.itemView);
        TimeUnit unit = TimeUnit.MILLISECONDS;
        Scheduler scheduler = Schedulers.computation();
        ObjectHelper.requireNonNull(unit, "unit is null");
        ObjectHelper.requireNonNull(scheduler, "scheduler is null");
        // 点击事件 item click listener，300毫秒内只响应第一次点击
        final BindingViewHolder<K> boundHolder = holder;
        // throttleFirst passes the first tap and drops the others for 300 ms: for taps at 0, 100
        // and 350 ms, only those at 0 and 350 reach accept. The scheduler only times the window.
        addDisposable(clicks.throttleFirst(300L, unit, scheduler)
                .map(new Function<Unit, Integer>() {
                    @Override
                    public Integer apply(Unit ignored) {
                        return boundHolder.getAdapterPosition();
                    }
                })
                .filter(new Predicate<Integer>() {
                    @Override
                    public boolean test(Integer current) {
                        // getAdapterPosition returns -1 (NO_POSITION) while the row is being
                        // removed or its position is not yet laid out, so such taps are dropped
                        // instead of indexing the list.
                        return current >= 0;
                    }
                })
                .subscribe(this));
        if (lifecycleOwner == null) {
            lifecycleOwner = holder.binding.getLifecycleOwner();
            if (null != lifecycleOwner) {
                // Removing before adding keeps this adapter registered only once if the owner
                // already observes it.
                lifecycleOwner.getLifecycle().removeObserver(this);
                lifecycleOwner.getLifecycle().addObserver(this);
            }
        }
        holder.binding.setVariable(1, item);
        holder.binding.executePendingBindings();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onCleared() {
        // 当Owner对应的生命周期结束时：onDestroy时会调用此方法.break reference
        if (null != disposables && !disposables.isDisposed()) {
            // Once disposed, a CompositeDisposable disposes anything added later at once, so rows
            // bound after ON_DESTROY get no click callbacks.
            disposables.dispose();
        }
    }

    @Override
    public void accept(Integer position) throws Exception {
        // position is the holder's adapter position at click time and indexes the current list.
        onItemClick(this, items.getValue().get(position), position);
    }

    public void onItemClick(OneAdapter adapter, T data, int position) {

    }

    public void addDisposable(Disposable disposable) {
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
