/*
 * Robolectric tests drive the map home screen, MapActivity, against the DatingServer that
 * AppTestSupport.server() returns. Each test seeds users, logs, posts or friendships on that
 * server, signs in last as the user under test, and opens the map with openMap. It then polls with
 * idleUntil until the asynchronous UI has settled, clicks or touches views, and checks both what
 * the screen shows and what the server recorded. The Place rule fixes the reported device
 * location, and place.user creates users at an offset from it. The helpers at the end build
 * request bodies, read the log ids a tab shows, and find a user's marker or the card the map is
 * showing.
 */
package com.welviren.dating.view.main;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.Marker;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.adapter.MapUserAdapter;
import com.welviren.dating.ui.map.widget.PairAnimationView;
import com.welviren.dating.view.log.PersonLogDetailActivity;
import com.welviren.dating.view.society.ShopSocietyActivity;
import com.welviren.dating.view.user.CodeUserActivity;
import com.welviren.dating.view.user.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.home.LogUserFragment;
import app.home.MapSquareFragment;
import app.main.listener.ShopInfoDialog;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.avatar;
import static com.welviren.dating.AppTestSupport.barrage;
import static com.welviren.dating.AppTestSupport.openMap;
import static com.welviren.dating.AppTestSupport.phrases;
import static com.welviren.dating.AppTestSupport.tapMarker;
import static com.welviren.dating.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapHomeTest {
    /**
     * Point the Place rule reports as the device location; the first test compares the map's
     * latitude with LATITUDE, and other users are placed relative to it.
     */
    private static final double LATITUDE = 29.5630, LONGITUDE = -75.5523;
    /**
     * Set by openMap inside each test; marker() and card() dereference it, so they may only be
     * called after the map is open.
     */
    private MapActivity map;

    /**
     * Built with this test class's own point; its user(phone, name, type, offset) creates a server
     * user near that point and returns the new id.
     */
    @Rule
    public final AppTestSupport.Place place = new AppTestSupport.Place(LATITUDE, LONGITUDE);

    @Test
    public void theMapFindsMeAfterTheSquareHasFoundMe() throws Exception {
        // The sign-in reply is not needed here; signing in only has to happen before either screen
        // opens.
        AppTestSupport.signIn("13700027019", "3");
        MapSquareFragment square = AppTestSupport.openSquare();
        // The square must have a location before the map opens, so this test covers the map
        // obtaining its position after the square already has one.
        AppTestSupport.idleUntil(() -> square.location != null);
        map = openMap();
        AppTestSupport.idleUntil(() -> map.location != null);
        // Only latitude is compared, with a tolerance of 1e-6 degrees for floating rounding.
        assertEquals(LATITUDE, map.location.getLatitude(), 1e-6);
    }

    @Test
    public void theBestMatchIsPairedOrChangedAndPeopleAndSocietiesAreOnTheMap() throws Exception {
        DatingServer server = AppTestSupport.server();
        // Her offset is 0.004 and the other user's is 0.002, so the other lives nearer; only the
        // shared interest can make her the best match.
        String her = place.user("13700027001", "王阿姨", "2", 0.004);
        // interests("interest-27") gives her and me an interest with the same id and label.
        server.users.get(her).add("interests", interests("interest-27"));
        String other = place.user("13700027002", "李阿姨", "2", 0.002);
        String society = place.user("13700027003", "书法社", "3", 0.003);
        String me = AppTestSupport.signIn("13700027009", "3").get("id").getAsString();
        server.users.get(me).add("interests", interests("interest-27"));
        // the avatar is loaded already, so the people near me are on the map as the match comes (which hides her place there)
        Future<?> loaded = Executors.newSingleThreadExecutor().submit(() -> Glide.with(AppTestSupport.app()).load(avatar()).submit().get());
        // idleUntil keeps the main looper running while Glide's blocking get() completes on the
        // executor thread.
        AppTestSupport.idleUntil(loaded::isDone);
        map = openMap();

        // the one sharing an interest is paired with me, though another lives nearer
        AppTestSupport.idleUntil(() -> "王阿姨".equals(text(card(), R.id.tv_name)));
        // A pairing shows the add-friend dialog, and a PairAnimationView as the last child of the
        // pair layout.
        assertTrue(map.presenter.addFriendDialog.isVisible());
        ViewGroup pair = map.presenter.pairAnimationLayout;
        assertTrue(pair.isShown() && pair.getChildAt(pair.getChildCount() - 1) instanceof PairAnimationView);
        // marker() ignores hidden markers, so this waits until all three are both present and
        // visible before any snippet is read.
        AppTestSupport.idleUntil(() -> marker(other) != null && marker(society) != null && marker(her) != null);
        // The snippet is comma-separated: the avatar URL sits in the middle, and the last field is
        // the type passed to place.user for the society ("3").
        assertEquals("2," + avatar() + ",3", marker(society).getSnippet());

        card().findViewById(R.id.tv_add_friend).performClick();
        AppTestSupport.idleUntil(() -> "已发送申请".equals(ShadowToast.getTextOfLatestToast()));
        // The newest friend request must carry me as userId, her as friendId and friendType 1;
        // joining the three fields with spaces checks them in one assertion.
        JsonObject request = server.userInfo.friendRequests.get(server.userInfo.friendRequests.size() - 1);
        assertEquals(me + " " + her + " 1", request.get("userId").getAsString() + " " + request.get("friendId").getAsString()
                + " " + request.get("friendType").getAsString());

        // tv_change replaces the current match, and the nearer user is expected as the next
        // candidate.
        card().findViewById(R.id.tv_change).performClick();
        AppTestSupport.idleUntil(() -> "李阿姨".equals(text(card(), R.id.tv_name)));

        // a society's marker: its card, whose name opens its page; once joined, its quick card
        tapMarker(map.aMap, map.mapView, marker(society));
        AppTestSupport.idleUntil(() -> "书法社".equals(text(card(), R.id.tv_name)));
        // The society's name starts ShopSocietyActivity, whose "type" extra is the "3" the society
        // was created with.
        card().findViewById(R.id.tv_name).performClick();
        Intent page = AppTestSupport.awaitStartedActivity(map);
        assertEquals(ShopSocietyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("3", page.getStringExtra("type"));
        // After the friendship, tapping the same marker opens a ShopInfoDialog tagged "group"
        // instead of the card.
        server.im.befriend(me, society);
        tapMarker(map.aMap, map.mapView, marker(society));
        AppTestSupport.idleUntil(() -> map.getSupportFragmentManager().findFragmentByTag("group") instanceof ShopInfoDialog);

        // a person's marker: her card, with the people near me in a strip (she, the best match, once); one opens that one's card, whose name opens the page
        tapMarker(map.aMap, map.mapView, marker(other));
        AppTestSupport.idleUntil(() -> "李阿姨".equals(text(card(), R.id.tv_name)) && card().findViewById(R.id.rv_users).isShown());
        // The strip is read through its MapUserAdapter, so every item is checked, including rows
        // not laid out.
        RecyclerView strip = card().findViewById(R.id.rv_users);
        MapUserAdapter people = (MapUserAdapter) strip.getAdapter();
        int herPlace = 0, herRows = 0;
        // Counts her rows and remembers the last index that matched; exactly one row proves the
        // match is not listed twice.
        for (int i = 0; i < people.getItemCount(); i++) {
            if (her.equals(people.getItem(i).getTitle())) {
                herPlace = i;
                herRows++;
            }
        }
        assertEquals(1, herRows);
        // Scrolling first and idling 50 ms lets a layout pass run, so findViewByPosition returns a
        // view rather than null.
        strip.scrollToPosition(herPlace);
        AppTestSupport.idle(50);
        strip.getLayoutManager().findViewByPosition(herPlace).performClick();
        AppTestSupport.idleUntil(() -> "王阿姨".equals(text(card(), R.id.tv_name)));
        card().findViewById(R.id.tv_name).performClick();
        assertEquals(UserInfoActivity.class.getName(), AppTestSupport.awaitStartedActivity(map).getComponent().getClassName());

        // the societies' menu beside the map: its last entry opens the filters; the card button, my card
        map.presenter.binding.menuEntryLayout.getChildAt(4).performClick();
        assertTrue(map.presenter.itemMenuPopup.isShowing());
        // Child 4 of the popup's menuLayout starts SelectionDetailActivity, just as child 4 of the
        // entry layout opened the popup.
        map.presenter.menuLayout.getChildAt(4).performClick();
        assertEquals(SelectionDetailActivity.class.getName(), AppTestSupport.awaitStartedActivity(map).getComponent().getClassName());
        // businessView starts CodeUserActivity.
        map.presenter.binding.businessView.performClick();
        assertEquals(CodeUserActivity.class.getName(), AppTestSupport.awaitStartedActivity(map).getComponent().getClassName());
    }

    @Test
    public void theLogTabsTheBarrageVoiceAndCommonPhrases() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject friend = AppTestSupport.signIn("13700027101", "3");
        JsonObject stranger = AppTestSupport.signIn("13700027102", "3");
        // Both users are signed in first so that their tokens can write logs and the like before
        // my own sign-in.
        String friendsLog = log(friend, "晨练打卡");
        String popular = log(stranger, "广场舞");
        // The friend likes the stranger's log, giving it one like, so it sorts ahead of the
        // friend's log in the everyone tab.
        AppTestSupport.post("health-companion/PersonalDiary/like", friend.get("token").getAsString(), id(popular));
        JsonObject login = AppTestSupport.signIn("13700027109", "3");
        String me = login.get("id").getAsString();
        // I have seen the square's earlier posts; his is new
        AppTestSupport.post("health-companion/forumMainPosts/getForum", login.get("token").getAsString(), new JsonObject());
        JsonObject post = new JsonObject();
        post.addProperty("author", "张大爷");
        post.addProperty("content", "早上好");
        post.addProperty("type", "txt");
        AppTestSupport.post("health-companion/forumMainPosts/addForm", stranger.get("token").getAsString(), post);
        // Only the friend is befriended, so the friends tab must hold the friend's log and not the
        // stranger's.
        server.im.befriend(me, friend.get("id").getAsString());
        // Both permissions are granted through the application shadow before the map opens, ahead
        // of the voice recording later.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        map = openMap();
        // barrage() is called once and its list is polled later, so it keeps receiving entries as
        // "type:content".
        List<String> shown = barrage(map.presenter.barrageView);

        // the log tabs below the map, drawn up: my friends' logs, and everyone's, the most liked first
        LogUserFragment friends = (LogUserFragment) map.presenter.tabFragments.get(0);
        LogUserFragment everyone = (LogUserFragment) map.presenter.tabFragments.get(1);
        AppTestSupport.idleUntil(() -> logs(friends).contains(friendsLog) && logs(everyone).contains(friendsLog));
        // drawing them up loads both again: a like is tapped once those pages are in
        Object opened = friends.logs.getValue(), openedToAll = everyone.logs.getValue();
        map.presenter.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // One second of looper time lets the sheet's state change and the reloads it triggers run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.idleUntil(() -> friends.logs.getValue() != opened && everyone.logs.getValue() != openedToAll);
        assertFalse(logs(friends).contains(popular));
        assertTrue(logs(everyone).indexOf(popular) < logs(everyone).indexOf(friendsLog));
        // Once the sheet is expanded, its collapsed view is hidden.
        assertFalse(map.presenter.binding.collapsedView.isShown());
        View row = ((RecyclerView) friends.getView()).getLayoutManager().findViewByPosition(logs(friends).indexOf(friendsLog));
        ((ViewGroup) row.findViewById(R.id.ll_item)).getChildAt(0).performClick();
        AppTestSupport.idleUntil(() -> "1".equals(text(row, R.id.tv_like)));
        assertTrue(server.diaries.likes(friendsLog, me));
        // Tapping the row itself starts PersonLogDetailActivity with the log id as the "logId"
        // extra.
        row.performClick();
        Intent detail = AppTestSupport.awaitStartedActivity(map);
        assertEquals(PersonLogDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(friendsLog, detail.getStringExtra("logId"));

        // the square's barrage: others' posts, then mine written and spoken
        AppTestSupport.idleUntil(() -> shown.contains("txt:早上好"));
        map.presenter.binding.searchInput.setText("大家好");
        // IME_ACTION_SEND on the search input posts its text to the square.
        map.presenter.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.idleUntil(() -> shown.contains("txt:大家好"));
        // The server's newest post must carry my id and the typed text.
        assertEquals(me + " 大家好", last(server.map.posts).get("userId").getAsString() + " " + last(server.map.posts).get("content").getAsString());

        // inputSwitchView swaps the text input for the record button.
        map.presenter.binding.inputSwitchView.performClick();
        View voiceButton = map.presenter.binding.recordButton;
        assertTrue(voiceButton.isShown());
        long down = SystemClock.uptimeMillis();
        // ACTION_DOWN at (5,5) starts recording and shows voicePopup.
        voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(map.presenter.voicePopup.isShowing());
        // the device's recorder writes the voice to the file it was given
        byte[] voice = {'#', '!', 'A', 'M', 'R', '\n', 4, 5, 6};
        Files.write(map.presenter.recordFile.toPath(), voice);
        // A real 1100 ms sleep plus one second of looper time makes the press last over a second,
        // so the sent clip's "time" is at least 1.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // ACTION_UP keeps the original down time but uses the current event time, which ends the
        // press.
        voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppTestSupport.idleUntil(() -> "voice".equals(last(server.map.posts).get("type").getAsString()));
        assertEquals(me, last(server.map.posts).get("userId").getAsString());
        assertTrue(last(server.map.posts).get("time").getAsInt() >= 1);
        String said = last(server.map.posts).get("content").getAsString();
        // The post's content is a URL, and reading it back must give exactly the bytes written to
        // the record file.
        try (InputStream in = new URL(said).openStream()) {
            assertArrayEquals(voice, in.readAllBytes());
        }
        AppTestSupport.idleUntil(() -> shown.contains("voice:" + said));
        // the clip was ended before it was sent
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(map.presenter.recorder.recorder).getState());
        // a press let go at once sends nothing: the recorder lets go of the microphone and the clip
        MediaRecorder held = map.presenter.recorder.recorder;
        // Post count taken before the short press; it being unchanged afterwards shows nothing was
        // sent.
        int posts = server.map.posts.size();
        down = SystemClock.uptimeMillis();
        voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Files.write(map.presenter.recordFile.toPath(), voice);
        // Down and up carry the same event time, so the press lasts zero milliseconds.
        voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 5, 5, 0));
        AppTestSupport.idle(200);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(held).getState());
        // The record file is deleted and the recorder held before this press is released.
        assertFalse(map.presenter.recordFile.exists());
        assertEquals(posts, server.map.posts.size());

        // common phrases: one of mine saved, one deleted, one sent to the square
        map.presenter.binding.fastView.performClick();
        // Three phrases are listed before any phrase of mine is saved.
        AppTestSupport.idleUntil(() -> phrases(map.presenter.fastRecycler).size() == 3);
        // tv_fast opens newFastDialog; idle(100) lets it attach before its views are read.
        map.presenter.fastDialog.getView().findViewById(R.id.tv_fast).performClick();
        AppTestSupport.idle(100);
        ((EditText) map.presenter.newFastDialog.getView().findViewById(R.id.et_content)).setText("公园门口见");
        map.presenter.newFastDialog.getView().findViewById(R.id.tv_save).performClick();
        AppTestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        map.presenter.binding.fastView.performClick();
        // The saved phrase is appended as the fourth entry.
        AppTestSupport.idleUntil(() -> phrases(map.presenter.fastRecycler).size() == 4);
        assertEquals("公园门口见", phrases(map.presenter.fastRecycler).get(3));
        ((ViewGroup) map.presenter.fastRecycler.getChildAt(1).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        AppTestSupport.idleUntil(() -> phrases(map.presenter.fastRecycler).size() == 3);
        assertEquals(Arrays.asList("你好，很高兴认识你", "保重身体，注意休息", "公园门口见"), phrases(map.presenter.fastRecycler));
        // After the deletion, row 2 holds the saved phrase; tapping it sends that phrase to the
        // square and closes the dialog.
        map.presenter.fastRecycler.getChildAt(2).performClick();
        AppTestSupport.idleUntil(() -> shown.contains("txt:公园门口见"));
        assertFalse(map.presenter.fastDialog.isVisible());
    }

    /** Writes a log as the user (signIn's reply); returns its id. */
    private static String log(JsonObject writer, String headline) throws Exception {
        JsonObject diary = new JsonObject();
        diary.addProperty("personalHeadline", headline);
        diary.addProperty("personalInformation", headline);
        AppTestSupport.post("health-companion/PersonalDiary/addDiary", writer.get("token").getAsString(), diary);
        // addDiary's reply is not used; the id is found by scanning the server's kept diaries for
        // both this headline and this writer's userId, and finding no such diary throws
        // AssertionError.
        for (JsonObject kept : AppTestSupport.server().userInfo.diaries.values()) {
            if (kept.has("personalHeadline") && headline.equals(kept.get("personalHeadline").getAsString())
                    && writer.get("id").getAsString().equals(kept.get("userId").getAsString())) {
                return kept.get("id").getAsString();
            }
        }
        throw new AssertionError("not kept");
    }

    /**
     * Body holding a single "id" property, as sent with the like request.
     */
    private static JsonObject id(String id) {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        return body;
    }

    /** The ids of the logs a tab shows. */
    private static List<String> logs(LogUserFragment tab) {
        // Returns an empty list while the tab has no value yet, so contains gives false and
        // indexOf gives -1 before loading ends.
        List<String> ids = new ArrayList<>();
        if (tab.logs.getValue() != null) {
            tab.logs.getValue().forEach(log -> ids.add(log.id));
        }
        return ids;
    }

    private static JsonObject last(List<JsonObject> posts) {
        // Throws IndexOutOfBoundsException on an empty list, since the index would be -1.
        return posts.get(posts.size() - 1);
    }

    /** The marker of the user on the map, or null. */
    private Marker marker(String userId) {
        // Only markers currently on screen are searched; the first visible one titled with the
        // user id is returned, and a hidden marker counts as absent.
        for (Marker marker : map.aMap.getMapScreenMarkers()) {
            if (userId.equals(marker.getTitle()) && marker.isVisible()) {
                return marker;
            }
        }
        return null;
    }

    /** The user or society card the map shows, or null. */
    private View card() {
        // Null until the presenter has created userInfoDialog, so callers that go on to call
        // findViewById check card() != null first.
        return map.presenter.userInfoDialog == null ? null : map.presenter.userInfoDialog.getView();
    }

    /**
     * Each id becomes an interest object whose id and labelName are both set to that id.
     */
    private static JsonArray interests(String... ids) {
        JsonArray interests = new JsonArray();
        for (String id : ids) {
            JsonObject interest = new JsonObject();
            interest.addProperty("id", id);
            interest.addProperty("labelName", id);
            interests.add(interest);
        }
        return interests;
    }
}
