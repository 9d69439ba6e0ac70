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
        // Once d() reports 20 or more, c() runs first, which also takes this model out of
        // ViewModelRegistry. The new disposable is still added.
        if (queue.size() >= 20) {
            onCleared();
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
