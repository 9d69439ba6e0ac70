package app.base;

import android.app.Application;

import g.a.b.CompositeDisposable;
import g.a.b.Disposable;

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
        if (queue.d() >= 20) {
            c();
        }
        queue.b(disposable);
    }

    @Override
    public void c() {
        super.c();
        if (queue != null && !queue.b)
            queue.c();
    }
}
