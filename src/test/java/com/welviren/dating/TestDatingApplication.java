package com.welviren.dating;

import androidx.core.content.FileProvider;

import org.robolectric.TestLifecycleApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

/** The app as the tests run it (robolectric.properties names it): each test's activities end with it. */
public class TestDatingApplication extends DatingApplication implements TestLifecycleApplication {
    @Override
    public void beforeTest(Method method) {
        // the file provider keeps its folders for the process; each test has folders of its own
        try {
            Field folders = FileProvider.class.getDeclaredField("sCache");
            folders.setAccessible(true);
            ((Map<?, ?>) folders.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        AppTestSupport.closeOpened();
    }
}
