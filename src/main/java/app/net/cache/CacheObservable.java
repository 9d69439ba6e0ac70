package app.net.cache;

import g.a.i_2;
import g.a.n_2;

import n.D;

/**
 * Turns upstream responses and errors into items, so an error reaches the observer as an item
 * followed by completion instead of as onError.
 */
public final class CacheObservable<T> extends i_2<n.a.a.b_2<T>> {
    public final i_2<D<T>> upstream;

    public CacheObservable(i_2<D<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    public void b(n_2<? super n.a.a.b_2<T>> observer) {
        upstream.a(new ResponseObserver<T>(observer));
    }

    private static class ResponseObserver<R> implements n_2<D<R>> {
        public final n_2<? super n.a.a.b_2<R>> observer;

        public ResponseObserver(n_2<? super n.a.a.b_2<R>> observer) {
            this.observer = observer;
        }

        @Override
        public void onComplete() {
            observer.onComplete();
        }

        @Override
        public void a(g.a.b.b_2 disposable) {
            observer.a(disposable);
        }

        @Override
        public void a(D<R> response) {
            if (response == null) {
                // A null response is thrown rather than forwarded.
                throw new NullPointerException("response == null");
            }
            observer.a(new n.a.a.b_2<R>(response, null));
        }

        @Override
        public void a(Throwable throwable) {
            try {
                if (throwable == null) {
                    throw new NullPointerException("error == null");
                }
                // The error is wrapped with a null response. If delivering it throws, that failure
                // goes to the observer's error path. If that also throws, both are reported
                // together.
                observer.a(new n.a.a.b_2<R>(null, throwable));
            } catch (Throwable t) {
                try {
                    observer.a(t);
                } catch (Throwable inner) {
                    f.p.a.e.b_2.c(inner);
                    f.p.a.e.b_2.a(new g.a.c.a_2(t, inner));
                }
                // Skips onComplete after a failed delivery.
                return;
            }
            observer.onComplete();
        }
    }
}
