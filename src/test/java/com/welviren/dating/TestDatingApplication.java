/*
 * Runs the real application under Robolectric and, after each test, has AppTestSupport.closeOpened
 * close whatever the test opened, so no screen is carried into the next test.
 */
package com.welviren.dating;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Method;

/** The app as the tests run it (robolectric.properties names it): each test's activities end with it. */
public class TestDatingApplication extends DatingApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppTestSupport.closeOpened();
    }
}
