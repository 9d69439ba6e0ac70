/*
 * Supplies RxJava transformers that move subscription work off the calling thread and deliver
 * items either to the main thread or to the computation pool, all from one lazily created shared
 * instance. The static helpers and the short aliases all call the instance methods.
 */
package app.im.session;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 线程切换工具类
 */
public class RxSchedulers implements ObservableTransformer {

    /**
     * Created by the first getInstance call; because the field is public it can be read directly
     * and may still be null then.
     */
    public static RxSchedulers instance;

    // 同步单例
    public static synchronized RxSchedulers getInstance() {
        if (null == instance) {
            instance = new RxSchedulers();
        }
        return instance;
    }

    /**
     * Generic wrapper so compose keeps the stream's element type; e.g. getAppUpgrade runs its
     * request on the io pool and its subscriber on the main thread.
     */
    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return getInstance().createIoToMain();
    }

    public static <T> ObservableTransformer<T, T> ioToIoTransformer() {
        return getInstance().createIoToIo();
    }

    /**
     * Both steps use Schedulers.computation(). createIoToMain differs only in passing the main-thread
     * scheduler to the second call.
     */
    public <T> ObservableTransformer<T, T> createIoToIo() {
        return upstream -> upstream.subscribeOn(Schedulers.computation())
                                        .observeOn(Schedulers.computation());
    }

    //观察者 线程调度
    public <T> ObservableTransformer<T, T> createIoToMain() {
        // subscribeOn(io) puts upstream work such as a network call on the io pool; observeOn
        // hands each item and the terminal event to the main thread.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> ioMain() {
        return ioToMainTransformer();
    }

    public static <T> ObservableTransformer<T, T> ioIo() {
        return ioToIoTransformer();
    }

    /**
     * The instance itself, passed to compose, switches like createIoToMain.
     */
    @Override
    public ObservableSource apply(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
