/*
 * Welcome activity: asking it for its layout resource schedules a one-second timer, and that
 * timer's tick reaches WelcomeFinisher on the main thread. The timer's Disposable is added to the
 * inherited disposable composite. routeByLoginStatus reads the stored token and login status
 * through SpHelper and opens either the login route or one of five app routes.
 */
package com.welviren.dating.view;

import app.base.ui.BaseVmActivity;
import app.common.util.AppUtils;
import app.common.util.SpHelper;
import app.welcome.WelcomeFinisher;

import app.common.util.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseVmActivity {
    public void startSplashTimer() {
        // Observable.timer emits one value after one second. subscribeOn and unsubscribeOn put the
        // timer work and its cancellation on the io scheduler, and observeOn delivers the tick to
        // WelcomeFinisher on the Android main thread.
        Disposable disposable = Observable.timer(1L, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WelcomeFinisher(this));

        // Once the subscription is in the composite, disposing the composite cancels a timer that
        // has not fired yet.
        this.disposable.add(disposable);
    }

    @Override
    public CompositeDisposable createDisposable() {
        return new CompositeDisposable();
    }

    @Override
    public int getLayoutResource() {
        // Asking for the layout id also starts the timer, so every call schedules another
        // one-second timer. 0 is returned as the resource id.
        startSplashTimer();
        return 0;
    }

    public void routeByLoginStatus() {
        String token = SpHelper.getInstance().getStringOrNull(this, "token");
        // Without a token that passes CommonUtils.hasContent, the login screen opens. A status other than 1 to 5
        // routes nowhere.
        if (CommonUtils.hasContent(token)) {
            String loginStatus = SpHelper.getInstance().getStringOrNull(this, "login_status");
            // The stored string picks the route: "1" gender, "2" label, "3" main, "4" interest,
            // "5" header. The cases are written out of numeric order, so match on the value, not
            // the position, when editing.
            switch (loginStatus) {
                case "1":
                    //性别
                    AppUtils.navigate("/com/gender");
                    break;
                case "5":
                    //头像
                    AppUtils.navigate("/com/header");
                    break;
                case "4":
                    //兴趣
                    AppUtils.navigate("/com/interest");
                    break;
                case "2":
                    //标签
                    AppUtils.navigate("/com/label");
                    break;
                case "3":
                    //主页
                    AppUtils.navigate("/com/main");
                    break;
            }
        } else {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/com/login").withString("login", "login").navigation();
        }
    }
}
