/*
 * MutableLiveData that holds a List and adds in-place list operations; each one changes the stored
 * list and then re-sends it through refresh. Observers that implement ListObserver and have a live
 * owner are not registered with LiveData. Instead each is wrapped in an ObserverWrapper, which
 * follows the owner's lifecycle and receives values from setValue through dispatch. A version
 * counter makes dispatch deliver each value to a wrapper at most once, and only while its owner is
 * started. When the update came from addAll, dispatch first offers the observer just the appended
 * items, and falls back to a full adapter update.
 */
package com.welviren.dating.mvvm;

import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.OnLifecycleEvent;

import app.common.util.AppUtils;
import app.ui.LifecycleBridge;
import app.ui.adapter.ListDataObserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class ListLiveData<T> extends MutableLiveData<List<T>> {

    public interface LifecycleCallbacks extends LifecycleObserver {
        public void onStateChanged(Lifecycle.Event event);

        /** The same event, as LifecycleBridge reports it. */
        default void onLifecycleEvent(Lifecycle.Event event) {
            onStateChanged(event);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy();

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause();

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume();

        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart();

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop();
    }

    /**
     * Marker type. Observers of this type that are passed to observe with a live owner go into
     * observerWrappers. They must also be ListDataObserver instances, because dispatch casts them
     * to that type.
     */
    public interface ListObserver<T> extends Observer<List<T>> {


    }

    /**
     * Every entry here receives a dispatch on each setValue. observe adds entries, and
     * removeObserver removes them by matching the observer.
     */
    public List<ObserverWrapper> observerWrappers = new ArrayList<>();
    /**
     * Incremented by every setValue, so it is already 1 after the constructor has run.
     */
    public int version = 0;

    /**
     * Static entry point used by ObserverWrapper.onStateChanged to send the current value to a
     * single wrapper.
     */
    public static void dispatchTo(ListLiveData liveData, ListLiveData.ObserverWrapper observer) {
        liveData.dispatch(observer);
    }

    public ListLiveData() {
        //添加一个空列表 保持可观察性
        setValue(new ArrayList<T>());
    }

    /**
     * Holds the items appended by the most recent addAll, so that dispatch can offer just those
     * items to observers.
     */
    public List<T> lastAdded;

    @Override
    public void setValue(List<T> value) {
        // The version is bumped before dispatching, so every wrapper whose lastVersion is lower
        // receives this value.
        version++;
        super.setValue(value);
        if (observerWrappers != null) {
            for (ObserverWrapper observerWrapper : observerWrappers) {
                dispatch(observerWrapper);
            }
        }
        // Cleared after dispatch so only the update started by addAll can be sent incrementally;
        // any later setValue sends the full list.
        lastAdded = null;
    }

    /** Empties the list and tells the observers. */
    public void clear() {
        setValue(new ArrayList<T>());
    }

    /** Appends the items; see addAll. */
    public void addList(List<T> ants) {
        addAll(ants);
    }

    /** The current list, never null. */
    public List<T> getList() {
        // Returns the stored list itself. Changes made through it reach observers only after
        // refresh is called.
        return getValue() == null ? new ArrayList<T>() : getValue();
    }

    /** Hands every value of the source on to the observer, for as long as this list lives. */
    public <S> void dispatchTo(LiveData<S> source, Observer<? super S> observer) {
        source.observeForever(observer);
    }

    /** removeAt under the name the fragments call. */
    public boolean remove(int index) {
        return removeAt(index);
    }

    public boolean isEmpty() {
        return getValue() == null ? true : getValue().isEmpty();
    }

    public void refresh() {
        // On the main thread the value is dispatched at once. On other threads postValue later
        // runs setValue on the main thread. The same list is set again, but the version still
        // rises, so dispatch does not skip it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            setValue(getValue());
        } else {
            postValue(getValue());
        }
    }

    public int size() {
        if (getValue() == null)
            return 0;
        return getValue().size();
    }


    public T get(int index) {
        // The bounds check runs first, so an empty list throws for any index. For example, with
        // size 3, get(3) throws with the message "Index: 3, Size: 3".
        if (index >= size() || index < 0)
            throw new IndexOutOfBoundsException(
                    AppUtils.concat("Index: ", (index), ", Size: ").append(size()).toString());
        if (isEmpty())
            return null;
        return getValue().get(index);
    }

    public boolean removeAt(int index) {
        if (getValue() == null)
            return false;
        // An out-of-range index returns false and sends nothing to observers.
        if (index < 0 || index >= size())
            return false;
        getValue().remove(index);
        refresh();
        return true;
    }

    public void appendList(List<T> ants) {
        if (ants == null)
            ants = new ArrayList<>();
        addAll(ants);
    }

    /**
     * For example, with 5 items, addAll of 2 items leaves 7 in the list and sets lastAdded to
     * those 2. dispatch then offers just the 2 new items. An empty argument leaves lastAdded
     * empty, which forces a full update.
     */
    public boolean addAll(List<T> ants) {
        if (ants == null)
            return false;
        if (getValue() == null) {
            // A missing list is first replaced through setValue, which dispatches the empty list
            // before the new items are added.
            setValue(new ArrayList<T>());
        }
        getValue().addAll(ants);
        lastAdded = ants;
        refresh();
        return true;
    }

    @Override
    public void removeObserver(final Observer<? super List<T>> observer) {
        // Wrappers are matched by observer and also detached from their owner's lifecycle. The
        // super call still runs, and LiveData ignores any observer it does not hold.
        if (observer instanceof ListObserver) {
            Iterator<ObserverWrapper> iterator = observerWrappers.iterator();
            while (iterator.hasNext()) {
                ObserverWrapper wrapper = iterator.next();
                if (Objects.equals(wrapper.observer, observer)) {
                    iterator.remove();
                    if (wrapper.owner != null)
                        wrapper.owner.getLifecycle().removeObserver(wrapper);
                }
            }
        }
        super.removeObserver(observer);
    }

    public boolean removeAll(Collection<T> list) {
        if (list == null)
            return false;
        if (getValue() != null) {
            boolean removed = getValue().removeAll(list);
            // Observers are notified only when something was actually removed.
            if (removed)
                refresh();
            return removed;
        }
        return false;
    }


    @Override
    public void observe(LifecycleOwner owner, Observer<? super List<T>> observer) {
        // A ListObserver whose owner is not destroyed is wrapped here. Any other observer, or one
        // with a null or destroyed owner, falls through to standard LiveData observation. No value
        // is sent at this point. The wrapper receives one on the next setValue, or when
        // onStateChanged runs while the owner is active.
        if (observer instanceof ListObserver && owner != null
                && owner.getLifecycle().getCurrentState() != Lifecycle.State.DESTROYED
        ) {
            //已经包含了
            removeObserver(observer);
            observerWrappers.add(new ObserverWrapper(owner, (ListObserver) observer));
            return;
        }
        super.observe(owner, observer);
    }


    /**
     * Binds one ListObserver to its owner. Equality depends only on the observer, so the same
     * observer matches a wrapper regardless of owner.
     */
    public class ObserverWrapper implements LifecycleCallbacks {

        public final LifecycleOwner owner;
        public final ListObserver observer;
        /**
         * -1 is below every version, so the first dispatch made while active always delivers.
         */
        public int lastVersion = -1;

        public ObserverWrapper(LifecycleOwner owner, ListObserver observer) {
            this.owner = owner;
            this.observer = observer;
            if (this.owner != null) {
                //先移除防止重复添加
                this.owner.getLifecycle().removeObserver(this);
                this.owner.getLifecycle().addObserver(this);
            }
        }

        public boolean isActive() {
            if (owner == null)
                return false;
            // Active means STARTED or RESUMED, the same threshold LiveData uses.
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public boolean equals(Object object) {
            if (this == object)
                return true;
            if (object == null || ObserverWrapper.class != object.getClass())
                return false;
            ObserverWrapper that = (ObserverWrapper) object;

            return Objects.equals(observer, that.observer);
        }

        @Override public int hashCode() {
            return Objects.hash(observer);
        }


        @Override
        public void onStateChanged(Lifecycle.Event event) {
            // A destroyed owner detaches and unregisters the wrapper. Otherwise an active wrapper
            // is re-sent the current value, which dispatch skips if the wrapper already has it.
            if (owner != null
                    && owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                owner.getLifecycle().removeObserver(this);
                removeObserver(observer);
                return;
            }
            if (isActive()) {
                dispatchTo(ListLiveData.this, this);
            }
        }

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public void onCreate() {
            // Each annotated lifecycle callback hands this wrapper to the matching LifecycleBridge
            // method.
            LifecycleBridge.handleCreate(this);
        }

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            LifecycleBridge.handleDestroy(this);
        }

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        public void onPause() {
            LifecycleBridge.handlePause(this);
        }

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        public void onResume() {
            LifecycleBridge.handleResume(this);
        }

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        public void onStart() {
            LifecycleBridge.handleStart(this);
        }

        @Override
        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        public void onStop() {
            LifecycleBridge.handleStop(this);
        }
    }

    /**
     * Checks run in this order: null, inactive, then already up to date. For example, a wrapper at
     * lastVersion 3 with version 4 is delivered to and set to 4; a repeated call then returns
     * immediately. When updateList returns false, the whole list goes to the adapter instead.
     */
    public final void dispatch(ObserverWrapper observer) {
        if (observer == null)
            return;
        if (!observer.isActive()) {
            return;
        }
        if (observer.lastVersion >= version) {
            return;
        }
        observer.lastVersion = version;
        if (lastAdded != null && !lastAdded.isEmpty()
                && ((ListDataObserver) observer.observer).updateList(lastAdded, getValue()))
            return;
        ((ListDataObserver) observer.observer).adapter.updateList(getValue());
    }
}
