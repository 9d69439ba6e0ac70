package com.welviren.dating.view;

import app.common.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.welcome.WelcomeFinisher;

import b.u.N;

import g.a.b.b_2;
import g.a.i_2;

import java.util.concurrent.TimeUnit;

public class WelcomeActivity extends BaseVmActivity {
    public void startSplashTimer() {
        // Fires once after one second and then hands this activity to WelcomeFinisher.
        b_2 disposable = i_2.b(1L, TimeUnit.SECONDS).b(g.a.g.b_2.b()).c(g.a.g.b_2.b()).a(g.a.a.a.b_2.a())
                .a(new WelcomeFinisher(this));

        // The subscription joins the container from createDisposable, so it ends together with the
        // activity's other subscriptions.
        this.disposable.b(disposable);
    }

    @Override
    public g.a.b.a_2 createDisposable() {
        return new g.a.b.a_2();
    }

    @Override
    public int getLayoutResource() {
        // The splash timer starts as a side effect whenever the base class asks for the layout
        // resource.
        startSplashTimer();
        return 0;
    }

    public void routeByLoginStatus() {
        String token = SpHelper.getInstance().getString2(this, "token");
        // Without a token that passes N.m, the login screen opens. A status other than 1 to 5
        // routes nowhere.
        if (N.m(token)) {
            String loginStatus = SpHelper.getInstance().getString2(this, "login_status");
            switch (loginStatus) {
                case "1":
                    //性别
                    f.d.a.a.a_2.c("/com/gender");
                    break;
                case "5":
                    //头像
                    f.d.a.a.a_2.c("/com/header");
                    break;
                case "4":
                    //兴趣
                    f.d.a.a.a_2.c("/com/interest");
                    break;
                case "2":
                    //标签
                    f.d.a.a.a_2.c("/com/label");
                    break;
                case "3":
                    //主页
                    f.d.a.a.a_2.c("/com/main");
                    break;
            }
        } else {
            f.b.a.a.d.a_2.b().a("/com/login").withString("login", "login").navigation();
        }
    }
}
