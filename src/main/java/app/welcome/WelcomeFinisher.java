/*
 * RxJava consumer that ignores its Long value. It routes the welcome activity by login status and
 * only then finishes it.
 */
package app.welcome;

import com.welviren.dating.view.WelcomeActivity;

import io.reactivex.functions.Consumer;

public class WelcomeFinisher implements Consumer<Long> {
    public final WelcomeActivity activity;

    public WelcomeFinisher(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Long e) throws Exception {
        activity.routeByLoginStatus();
        activity.finish();
    }
}
