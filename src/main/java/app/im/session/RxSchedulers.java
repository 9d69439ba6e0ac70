package app.im.session;

import g.a.ObservableTransformer;
import g.a.a.a.AndroidSchedulers;
import g.a.g.Schedulers;

/**
 * 线程切换工具类
 */
public class RxSchedulers {

    /**
     * Created lazily by getInstance(). The class holds no state, so every instance builds the same
     * transformers.
     */
    public static RxSchedulers instance;

    // 同步单例
    public static synchronized RxSchedulers getInstance() {
        if (null == instance) {
            instance = new RxSchedulers();
        }
        return instance;
    }

    public static <T> ObservableTransformer<T, T> ioToMainTransformer() {
        return getInstance().createIoToMain();
    }

    public static <T> ObservableTransformer<T, T> ioToIoTransformer() {
        return getInstance().createIoToIo();
    }

    /**
     * Both steps use Schedulers.a(). createIoToMain differs only in passing the main-thread
     * scheduler to the second call.
     */
    public <T> ObservableTransformer<T, T> createIoToIo() {
        return upstream -> upstream.b(Schedulers.a())
                                        .a(Schedulers.a());
    }

    //观察者 线程调度
    public <T> ObservableTransformer<T, T> createIoToMain() {
        return upstream -> upstream.b(Schedulers.b())
                                        .a(AndroidSchedulers.mainThread());
    }
}
