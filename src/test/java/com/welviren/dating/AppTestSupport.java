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
import org.robolectric.android.controller.ActivityController;
import org.junit.rules.ExternalResource;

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

import android.Manifest;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.welviren.dating.component.photo.PhotoSelectActivity;
import com.welviren.dating.model.SquareMsgBeanItem;
import com.welviren.dating.view.im.FriendActivity;
import com.welviren.dating.view.main.MainActivity;
import com.welviren.dating.view.main.MapActivity;
import com.welviren.dating.view.user.UserInfoActivity;
import com.welviren.dating.view.user.UserInfoDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntPredicate;

import app.dialog.ConfirmDialog;
import app.home.AllMarkersFragment;
import app.home.FriendFragment;
import app.home.MapSquareFragment;
import app.home.SearchPagerFragment;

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
            // the host a failed download pings to tell a network fault: this machine
            System.setProperty("dating.ping", "127.0.0.1");
        }
        // each Robolectric sandbox (one per graphics mode) has its own server: the app's run follows this one
        System.setProperty(DatingApplication.SERVER_PROPERTY, server.baseUrl());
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
            // the one location client and its listener start afresh, as the process began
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
     * download would: a small PNG of a colour of its own (from its name) written through the
     * store. Returns the file's path.
     */
    public static String putImage(String folder, String name) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, folder + "/");
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF000000 | name.hashCode());
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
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
        opened.add(Robolectric.buildActivity(type, intent).setup());
        return opened.get(opened.size() - 1).get();
    }

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Ends the activities the test opened, last first, as the end of its process would: destroyed,
     * their windows gone, so that no listener of theirs runs while the next test starts (the test
     * application calls this after each test).
     */
    public static void closeOpened() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.remove(i).close();
        }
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
        SpHelper.getInstance().putString(app, "id", id);
        SpHelper.getInstance().putString(app, "token", datas.get("token").getAsString());
        SpHelper.getInstance().putString(app, "companionGeneration", datas.get("companionGeneration").getAsString());
        SpHelper.getInstance().putString(app, "login_status", loginStatus);
        SpHelper.getInstance().putString(app, "avatar", data.get("avatar").getAsString());
        SpHelper.getInstance().putString(app, "username", data.get("nickname").getAsString());
        SpHelper.getInstance().putString(app, "sex", data.get("gender").getAsString());
        SpHelper.getInstance().putString(app, "membershipGrade", data.get("membershipGrade").getAsString());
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
        return sendText(sender, conversationType, targetId, text, userInfo);
    }

    /** The same, carrying the user info given. */
    public static JsonObject sendText(JsonObject sender, int conversationType, String targetId, String text, JsonObject userInfo) throws IOException {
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

    /**
     * A test class's own place, so that other tests' users are farther away. As a rule, it puts
     * the device there for each test (the location client reports it, the location permissions
     * granted) and drops it after.
     */
    public static class Place extends ExternalResource {
        public final double latitude;
        public final double longitude;

        public Place(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }

        @Override
        protected void before() throws Throwable {
            System.setProperty(AMapLocationClient.PROPERTY_LATITUDE, "" + latitude);
            System.setProperty(AMapLocationClient.PROPERTY_LONGITUDE, "" + longitude);
            shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }

        @Override
        protected void after() {
            System.clearProperty(AMapLocationClient.PROPERTY_LATITUDE);
            System.clearProperty(AMapLocationClient.PROPERTY_LONGITUDE);
        }

        /** Places the user the given degrees north of here; returns its id. */
        public String put(String id, double north) throws IOException {
            JsonObject user = server().users.get(id);
            user.addProperty("latitude", latitude + north);
            user.addProperty("longitude", longitude);
            return id;
        }

        /** Registers a user with the name and gender, aged 60, with an avatar, the given degrees north of here. */
        public String user(String phone, String nickname, String gender, double north) throws Exception {
            String id = AppTestSupport.user(phone, nickname, gender);
            server().users.get(id).addProperty("age", "60");
            server().users.get(id).addProperty("avatar", avatar());
            return put(id, north);
        }
    }

    /** Opens the map home (/com/map) with view models made for this test's application. */
    public static MapActivity openMap() throws Exception {
        resetViewModelFactory();
        return (MapActivity) open(ARouter.getInstance().build("/com/map"));
    }

    /** Opens the main screen (/com/main) and taps the tab bar's entry at the position. */
    public static MainActivity openMainTab(int tab) throws Exception {
        MainActivity main = (MainActivity) open(ARouter.getInstance().build("/com/main"));
        ((RadioGroup) main.findViewById(R.id.rb_tab)).getChildAt(tab).performClick();
        idle(100);
        return main;
    }

    /** Opens the main screen's first tab, with view models made for this test's application; returns its square. */
    public static MapSquareFragment openSquare() throws Exception {
        resetViewModelFactory();
        MainActivity main = openMainTab(0);
        return ((SearchPagerFragment) main.fragments.get(0)).searchFragment;
    }

    /** Opens the main screen's messages tab ('标记'). */
    public static AllMarkersFragment openMessagesTab(MainActivity main) throws InterruptedException {
        withText(main.findViewById(R.id.rb_tab), "标记").performClick();
        idle(100);
        return (AllMarkersFragment) main.getSupportFragmentManager().findFragmentByTag("AllMarkersFragment");
    }

    /** The marker of the user on the map, or null. */
    public static Marker marker(AMap map, String userId) {
        for (Marker marker : map.getMapScreenMarkers()) {
            if (userId.equals(marker.getTitle())) {
                return marker;
            }
        }
        return null;
    }

    /** Taps the marker's image on the map, as a finger does. */
    public static void tapMarker(AMap map, View mapView, Marker marker) throws InterruptedException {
        idle(600);
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        float y = point.y - marker.getIcon().getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, y, 0));
    }

    /** The phrases the phrase list shows. */
    public static List<String> phrases(RecyclerView list) {
        List<String> phrases = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            ViewGroup content = list.getChildAt(i).findViewById(R.id.swipe_content);
            phrases.add(((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
        }
        return phrases;
    }

    /** What the barrage view shows from now on (each message rises and is gone in 9 s): type and content. */
    public static List<String> barrage(ViewGroup barrageView) {
        List<String> shown = new CopyOnWriteArrayList<>();
        barrageView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                SquareMsgBeanItem item = (SquareMsgBeanItem) child.getTag(R.id.tag_2);
                shown.add(item.type + ":" + item.content);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return shown;
    }

    /** A picture the backend stand-in serves, as users' avatars. */
    public static String avatar() throws Exception {
        return server().baseUrl() + "files/background-1.jpg";
    }

    /** Registers a user with the given name and gender; returns its id. */
    public static String user(String phone, String nickname, String gender) throws Exception {
        String id = signIn(phone, "3").get("id").getAsString();
        server().users.get(id).addProperty("nickname", nickname);
        server().users.get(id).addProperty("gender", gender);
        return id;
    }

    /** Follows the user as the token's user. */
    public static void follow(String token, String userId) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("beLikedId", userId);
        body.addProperty("relationType", "2");
        post("health-companion/personalData/operateLikes", token, body);
    }

    /** The friend requests the user sent, as the server keeps them. */
    public static List<JsonObject> requestsFrom(DatingServer server, String userId) {
        synchronized (server.userInfo) {
            List<JsonObject> requests = new ArrayList<>();
            for (JsonObject request : server.userInfo.friendRequests) {
                if (userId.equals(request.get("userId").getAsString())) {
                    requests.add(request);
                }
            }
            return requests;
        }
    }

    /** The id of the last diary kept with the headline, or null. */
    public static String diaryId(String headline) throws IOException {
        String id = null;
        for (JsonObject diary : server().userInfo.diaries.values()) {
            id = diary.has("personalHeadline") && headline.equals(diary.get("personalHeadline").getAsString()) ? diary.get("id").getAsString() : id;
        }
        return id;
    }

    /** Makes an album of the user (signIn's reply) through the backend stand-in; returns its id. */
    public static String album(JsonObject user, String name) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        post("health-companion/personalPicVideo/addPersonalAlbum", user.get("token").getAsString(), body);
        for (JsonObject album : server().albums.albums.values()) {
            if (album.get("name").getAsString().equals(name) && album.get("userId").equals(user.get("id"))) {
                return album.get("id").getAsString();
            }
        }
        throw new AssertionError("no album " + name);
    }

    /**
     * Adds a picture (type 1) or video (type 0) to the user's album through the backend stand-in, with the
     * video's cover (null: none given); returns its id.
     */
    public static String addMedia(JsonObject user, String albumId, int type, String url, String cover) throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("type", type);
        item.addProperty("picVideo", url);
        if (cover != null) {
            item.addProperty("videoCutImg", cover);
        }
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject body = new JsonObject();
        body.addProperty("albumId", albumId);
        body.add("picVideos", items);
        post("health-companion/personalPicVideo/addPersonalPicVideo", user.get("token").getAsString(), body);
        List<String> ids = new ArrayList<>(server().albums.media.keySet());
        return ids.get(ids.size() - 1);
    }

    public static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Clicks as a user does, after the app's window for repeated clicks. */
    public static void tap(View view) throws InterruptedException {
        idle(600);
        view.performClick();
    }

    /** Taps yes in the confirm dialog the fragment manager shows. */
    public static void yes(FragmentManager fragments) throws InterruptedException {
        idle(100);
        for (Fragment fragment : fragments.getFragments()) {
            if (fragment instanceof ConfirmDialog) {
                fragment.getView().findViewById(R.id.tv_true).performClick();
            }
        }
        idle(100);
    }

    /** Drops what the activity and the application started so far. */
    public static void forgetStartedActivities(Activity activity) {
        while (shadowOf(activity).getNextStartedActivity() != null
                || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** The dialog the screen showed last. */
    public static DialogFragment lastDialog(Activity screen) {
        List<Fragment> shown = ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
        return (DialogFragment) shown.get(shown.size() - 1);
    }

    /** The text view that shows the text: the view or the first one inside it, or null. */
    public static TextView withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The text of the screen's text view. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The text of the text view inside the view, or null (no view, or no such text view). */
    public static String text(View view, int id) {
        View text = view == null ? null : view.findViewById(id);
        return text instanceof TextView ? ((TextView) text).getText().toString() : null;
    }

    /** The texts of the list's rows' text views. */
    public static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    /**
     * In the single-picture picker the screen opened (toPicker), once its grid's count of pictures
     * meets the condition, taps the picture at the position and hands it back; returns the picker.
     */
    public static PhotoSelectActivity pickPicture(Activity screen, Intent toPicker, IntPredicate shown, int position) throws Exception {
        PhotoSelectActivity picker = (PhotoSelectActivity) open(toPicker);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        idleUntil(() -> shown.test(grid.getChildCount()));
        grid.getChildAt(position).findViewById(R.id.imageView).performClick();
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        return picker;
    }

    /**
     * In the picker the screen opened (toPicker), once its grid's count of pictures meets the
     * condition, checks the first pictures, confirms and hands them back.
     */
    public static void pickPictures(Activity screen, Intent toPicker, IntPredicate shown, int count) throws Exception {
        PhotoSelectActivity picker = (PhotoSelectActivity) open(toPicker);
        RecyclerView grid = picker.findViewById(R.id.recyclerView);
        idleUntil(() -> shown.test(grid.getChildCount()));
        for (int i = 0; i < count; i++) {
            grid.getChildAt(i).findViewById(R.id.checkbox).performClick();
        }
        picker.findViewById(R.id.tv_right).performClick();
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** In the friend picker the screen opens next, once it lists them, checks the first friends, confirms and hands them back. */
    public static void pickFriends(Activity screen, int friends) throws Exception {
        Intent toPicker = awaitStartedActivity(screen);
        FriendActivity picker = (FriendActivity) open(toPicker);
        FriendFragment people = (FriendFragment) picker.fragments.get(0);
        idleUntil(() -> people.binding.recyclerView.getChildCount() == friends + 1);
        for (int row = 1; row <= friends; row++) {
            people.binding.recyclerView.getChildAt(row).findViewById(R.id.cb_select).performClick();
        }
        people.binding.tvSearchCancel.performClick();
        shadowOf(screen).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Opens the user's profile page and, from it, the user's details ('更多资料'; the label is a hidden string, given here). */
    public static Activity openDetails(String id, String sex) throws Exception {
        UserInfoActivity profile = (UserInfoActivity) open(ARouter.getInstance().build("/com/person")
                .withString("sex", sex).withString("id", id));
        idleUntil(() -> profile.view.pagerBean != null);
        TextView right = profile.findViewById(R.id.tv_bottom_right);
        right.setText("更多资料");
        right.performClick();
        return open(awaitStartedActivity(profile));
    }

    /** Opens my (老王's) profile page and, from it, my details. */
    public static UserInfoDetailActivity openMyDetails(String me) throws Exception {
        UserInfoDetailActivity details = (UserInfoDetailActivity) openDetails(me, "1");
        idleUntil(() -> "老王".equals(details.view.binding.nicknameText.getText().toString()));
        return details;
    }
}
