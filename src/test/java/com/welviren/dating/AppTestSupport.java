package com.welviren.dating;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.android.arouter.core.LogisticsCenter;

import com.alibaba.android.arouter.facade.Postcard;

import java.io.IOException;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;
import java.lang.reflect.Field;

import server.DatingServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: one backend stand-in for the test JVM (the app's network client keeps
 * the first base URL it is given), and waiting for the app's asynchronous steps.
 */
public class AppTestSupport {
    private static DatingServer server;

    public static synchronized DatingServer server() throws IOException {
        if (server == null) {
            server = new DatingServer().start(0);
            System.setProperty(DatingApplication.SERVER_PROPERTY, server.baseUrl());
        }
        return server;
    }

    /**
     * The application of the running test. ARouter keeps the context it was started with in
     * static fields, which outlive the application of an earlier test: they are pointed at this
     * one, as a fresh process would have them.
     */
    public static Application app() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<?> type : new Class<?>[]{Class.forName("com.alibaba.android.arouter.launcher._ARouter"), LogisticsCenter.class}) {
            Field context = type.getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, app);
        }
        return app;
    }

    /**
     * Saves an image into the device's media store, in the given folder, as a camera or a
     * download would: a small PNG written through the store. Returns the file's path.
     */
    public static String putImage(String folder, String name) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Runs the main looper until the activity (or the application) starts the next one. */
    public static Intent awaitStartedActivity(Activity from) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = from == null ? null : shadowOf(from).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no activity was started");
    }

    /** Runs the app's main looper and background work for about the given time. */
    public static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (at most five seconds). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            idle(20);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("the app did not get there in time");
        }
    }

    /** Follows the route as the app does, and opens the activity it starts. */
    public static Activity open(Postcard postcard) throws Exception {
        app();
        postcard.navigation();
        return open(awaitStartedActivity(null));
    }

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
