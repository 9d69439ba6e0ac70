package app.base;

import android.app.Application;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RequestViewModel extends BaseViewModel {
    public CompositeDisposable queue;

    public RequestViewModel(Application application) {
        super(application);
    }

    public void enqueue(Disposable disposable) {
        if (queue == null)
            queue = new CompositeDisposable();
        // Once size() reports 20 or more, the tracked set is nested into a fresh queue without
        // cancelling anything. The new disposable is still added.
        if (queue.size() >= 20) {
            CompositeDisposable full = queue;
            queue = new CompositeDisposable();
            queue.add(full);
        }
        queue.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (queue != null && !queue.isDisposed())
            queue.clear();
    }
}
