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
import com.alibaba.android.arouter.launcher.ARouter;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.lang.reflect.Field;

import app.base.ViewModelRegistry;
import app.binding.rx.DisposableHolder;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
            // the host a failed download pings to tell a network fault: this machine
            System.setProperty("dating.ping", "127.0.0.1");
        }
        return server;
    }

    private static Application lastApp;

    /**
     * The application of the running test. ARouter keeps the context it was started with in
     * static fields, which outlive the application of an earlier test: they are pointed at this
     * one, as a fresh process would have them. On a test's first call, an earlier test's pending
     * IM session requests, registered view models and location client are dropped the same way.
     */
    public static Application app() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        if (app != lastApp) {
            lastApp = app;
            DisposableHolder.clear();
            ViewModelRegistry.activeViewModels.clear();
            // the one location client reports to the listener of the first grant, as the process began
            ToastUtils.locationClient = null;
            ToastUtils.locationListener = null;
            // timers an earlier test's screens left running (a map polling the square as whoever is
            // signed in now) end with their process
            io.reactivex.schedulers.Schedulers.shutdown();
            io.reactivex.schedulers.Schedulers.start();
        }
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

    /** Runs the main looper until the condition holds (at most ten seconds). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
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

    /** Posts a JSON body to the backend stand-in as the app does, with the given token; returns the reply. */
    public static JsonObject post(String path, String token, JsonObject body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        http.setRequestProperty("Authorization", token == null ? "token" : token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Registers (or logs in) the phone's user through the backend stand-in's SMS login, sets the
     * user's login status on the server, and stores the session as the code screen does. Returns
     * the login reply's datas (id, token, companionGeneration, loginStatus, data).
     */
    public static JsonObject signIn(String phone, String loginStatus) throws Exception {
        JsonObject sms = new JsonObject();
        sms.addProperty("phoneNumber", phone);
        post("health-basic/sms/sendSms", null, sms);
        JsonObject check = new JsonObject();
        check.addProperty("username", phone);
        check.addProperty("verificationCode", server().smsCodes.get(phone));
        check.addProperty("accountType", "4");
        JsonObject datas = post("health-companion/weXinRegister/appAddCompanion", null, check).getAsJsonObject("datas");
        String id = datas.get("id").getAsString();
        server().users.get(id).addProperty("loginStatus", loginStatus);
        Application app = app();
        JsonObject data = datas.getAsJsonObject("data");
        SpHelper.getInstance().putString2(app, "id", id);
        SpHelper.getInstance().putString2(app, "token", datas.get("token").getAsString());
        SpHelper.getInstance().putString2(app, "companionGeneration", datas.get("companionGeneration").getAsString());
        SpHelper.getInstance().putString2(app, "login_status", loginStatus);
        SpHelper.getInstance().putString2(app, "avatar", data.get("avatar").getAsString());
        SpHelper.getInstance().putString2(app, "username", data.get("nickname").getAsString());
        SpHelper.getInstance().putString2(app, "sex", data.get("gender").getAsString());
        SpHelper.getInstance().putString2(app, "membershipGrade", data.get("membershipGrade").getAsString());
        return datas;
    }

    /**
     * Lifecycle's view-model factory keeps the first application it is given in a static field, so
     * a view model that reads the app's settings when it is made would read an earlier test's.
     * Drops it, so that this test's activities make their view models with this test's application.
     */
    public static void resetViewModelFactory() throws ReflectiveOperationException {
        Field instance = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Logs the phone's (registered) user in on the code screen as a user does after asking for a
     * code: the screen checks it with the backend stand-in, stores the session, connects to IM
     * and starts the screen of the user's login status, whose intent is returned.
     */
    public static Intent logInOnCodeScreen(String phone) throws Exception {
        JsonObject sms = new JsonObject();
        sms.addProperty("phoneNumber", phone);
        post("health-basic/sms/sendSms", null, sms);
        Activity code = open(ARouter.getInstance().build("/com/code").withString("phone", phone));
        ((EditText) code.findViewById(R.id.et_input)).setText(server().smsCodes.get(phone));
        return awaitStartedActivity(code);
    }

    /**
     * Sends a text as another user (signIn's reply) through the IM stand-in's relay, as that
     * user's app would: to a user (type 1) or a group (type 3), carrying the sender's id, name
     * and sex. Returns the relay's reply.
     */
    public static JsonObject sendText(JsonObject sender, int conversationType, String targetId, String text) throws IOException {
        JsonObject user = server().users.get(sender.get("id").getAsString());
        JsonObject userInfo = new JsonObject();
        userInfo.add("userId", user.get("id"));
        userInfo.add("name", user.get("nickname"));
        userInfo.add("portraitUri", user.get("avatar"));
        userInfo.add("extra", user.get("gender"));
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        content.add("userInfo", userInfo);
        JsonObject message = new JsonObject();
        message.add("token", sender.get("companionGeneration"));
        message.addProperty("conversationType", conversationType);
        message.addProperty("targetId", targetId);
        message.addProperty("objectName", "RC:TxtMsg");
        message.add("content", content);
        return post("rong/send", null, message);
    }

    /**
     * What the IM relay holds for another user (signIn's reply), as that user's app receives it:
     * each message's conversationType, targetId, senderUserId, objectName and content.
     */
    public static JsonArray received(JsonObject user) throws IOException {
        JsonObject poll = new JsonObject();
        poll.add("token", user.get("companionGeneration"));
        poll.addProperty("after", 0);
        poll.addProperty("wait", 0);
        return post("rong/poll", null, poll).getAsJsonArray("datas");
    }
}
