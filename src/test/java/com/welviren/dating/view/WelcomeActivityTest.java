/*
 * Checks where the splash screen goes, based on what SpHelper has stored. With no token it goes to
 * the login screen; with a token it goes to a screen chosen by the stored login_status. Each case
 * builds WelcomeActivity, then awaits and inspects the intent it starts instead of a real screen
 * change.
 */
package com.welviren.dating.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;


import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.util.SpHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Test
    public void withoutSavedTokenTheSplashOpensTheLoginScreen() throws Exception {
        // The token is removed first, so a token saved by an earlier test cannot change the route.
        SpHelper.getInstance().remove(AppTestSupport.app(), "token");
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        Intent next = AppTestSupport.awaitStartedActivity(welcome);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("login"));
        // The splash finishes itself once it routes, so it does not stay beneath the next screen.
        assertTrue(welcome.isFinishing());
        // The login intent is opened for real to check that the phone input and the get-code
        // button are visible.
        Activity login = AppTestSupport.open(next);
        assertEquals(View.VISIBLE, login.findViewById(R.id.et_login_input).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.tv_get_code).getVisibility());
    }

    @Test
    public void withSavedTokenTheSplashRoutesByLoginStatus() throws Exception {
        SpHelper.getInstance().putString(AppTestSupport.app(), "token", "t");
        // Each pair maps a stored login_status value to the simple class name the splash must
        // start. All five pairs share the one token stored above.
        String[][] routes = {{"1", "GenderActivity"}, {"5", "UserHeaderActivity"}, {"4", "InterestActivity"},
                {"2", "LabelActivity"}, {"3", "MainActivity"}};
        for (String[] route : routes) {
            SpHelper.getInstance().putString(AppTestSupport.app(), "login_status", route[0]);
            Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

            Intent next = AppTestSupport.awaitStartedActivity(welcome);

            // Matching only the name after a dot avoids fixing each screen's package, and route[1]
            // doubles as the failure message.
            assertTrue(route[1], next.getComponent().getClassName().endsWith("." + route[1]));
        }
    }
}
