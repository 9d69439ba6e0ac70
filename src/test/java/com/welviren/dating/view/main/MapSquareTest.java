/*
 * Robolectric tests drive the map square fragment that openSquare opens, against the test
 * DatingServer. They cover markers for nearby people and, on the second tab, for societies; a
 * person's card with follow, profile and route actions; a society's card with joining its chat and
 * starting a party with picked friends; the barrage with text and voice posts; and common phrases.
 * Each test seeds the server, signs in last as the user under test, opens the square and polls
 * with idleUntil before acting. The Place rule pins the location, and place.user puts users north
 * of it by a latitude offset, as the marker and route positions show.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.im.ChatActivity;
import com.welviren.dating.view.society.ShopSocietyActivity;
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
import java.util.Set;
import java.util.TreeSet;

import app.common.util.SpHelper;
import app.databinding.ItemBarrageVoiceBinding;
import app.home.MapSquareFragment;
import app.home.SearchPagerFragment;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.avatar;
import static com.welviren.dating.AppTestSupport.barrage;
import static com.welviren.dating.AppTestSupport.marker;
import static com.welviren.dating.AppTestSupport.openSquare;
import static com.welviren.dating.AppTestSupport.phrases;
import static com.welviren.dating.AppTestSupport.tapMarker;
import static com.welviren.dating.AppTestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MapSquareTest {
    /** A place of these tests' own, so that other tests' users are farther away. */
    private static final double LATITUDE = 31.2304, LONGITUDE = -61.4737;
    /**
     * Set by openSquare in each test; card() dereferences it.
     */
    private MapSquareFragment square;

    /**
     * Same rule as in the home test, but with this class's own point; user(...) returns the
     * created user's id.
     */
    @Rule
    public final AppTestSupport.Place place = new AppTestSupport.Place(LATITUDE, LONGITUDE);

    @Test
    public void nearbyPeopleAndSocietiesAreMarkedOnTheMap() throws Exception {
        DatingServer server = AppTestSupport.server();
        // Two people at offsets 0.002 and 0.01 with types "2" and "1", and a society with type "4"
        // between them.
        String near = place.user("13700013001", "近邻", "2", 0.002);
        String farther = place.user("13700013002", "远邻", "1", 0.01);
        String society = place.user("13700013003", "合唱团", "4", 0.005);
        String me = AppTestSupport.signIn("13700013009", "3").get("id").getAsString();
        square = openSquare();
        // Waits only for the two people, because the society is not shown on the first tab.
        AppTestSupport.idleUntil(() -> marker(square.aMap, near) != null && marker(square.aMap, farther) != null);
        // Delta 0: the server must store my latitude exactly as the rule reports it, which shows
        // the square uploaded its location.
        assertEquals(LATITUDE, server.users.get(me).get("latitude").getAsDouble(), 0);
        // The marker sits at the rule's point moved north by the 0.002 offset.
        assertEquals(new LatLng(LATITUDE + 0.002, LONGITUDE), marker(square.aMap, near).getPosition());
        // The snippet's first field is 1 for people on this tab, its middle field is the avatar,
        // and its last field repeats the type given to place.user.
        assertEquals("1," + avatar() + ",2", marker(square.aMap, near).getSnippet());
        assertEquals("1," + avatar() + ",1", marker(square.aMap, farther).getSnippet());
        // Societies are not marked on the first tab.
        assertNull(marker(square.aMap, society));

        SearchPagerFragment pager = (SearchPagerFragment) square.getParentFragment();
        ((TabLayout) pager.getView().findViewById(R.id.tab)).getTabAt(1).select();
        AppTestSupport.idleUntil(() -> marker(square.aMap, society) != null);
        assertEquals("2," + avatar() + ",4", marker(square.aMap, society).getSnippet());
        assertNull(marker(square.aMap, near));

        // the locate button finds me again, and the square keeps its one refresh timer
        int timers = square.disposables.size();
        square.binding.leftIcon.performClick();
        AppTestSupport.idle(200);
        assertEquals(timers, square.disposables.size());
    }

    @Test
    public void aPersonsCardFollowsOpensTheProfileAndShowsTheWayThere() throws Exception {
        DatingServer server = AppTestSupport.server();
        String her = place.user("13700013101", "老邻居", "2", 0.003);
        // A single interest whose label should appear on her card.
        JsonObject hobby = new JsonObject();
        hobby.addProperty("id", "hobby-2");
        hobby.addProperty("labelName", "太极拳");
        JsonArray interests = new JsonArray();
        interests.add(hobby);
        server.users.get(her).add("interests", interests);
        String me = AppTestSupport.signIn("13700013109", "3").get("id").getAsString();
        // Stores the avatar URL in SpHelper under "avatar" before the square opens.
        SpHelper.getInstance().putString(AppTestSupport.app(), "avatar", avatar());
        square = openSquare();
        AppTestSupport.idleUntil(() -> marker(square.aMap, her) != null);

        tapMarker(square.aMap, square.mapView, marker(square.aMap, her));
        AppTestSupport.idleUntil(() -> "老邻居".equals(text(card(), R.id.tv_name)));
        assertEquals("60", text(card(), R.id.tv_detail));
        // the people strip: her badge is her membership grade (1), not her gender (2)
        int herPlace = 0;
        // No bound check: she must be among the adapter's items, or getItem is reached past the
        // end.
        while (!her.equals(square.usersAdapter.getItem(herPlace).getTitle())) {
            herPlace++;
        }
        // Creates and binds a holder by hand at her position, without a layout pass, so the badge
        // is read even if her row is off screen.
        BaseViewHolder herRow = square.usersAdapter.createViewHolder(square.usersRecycler, square.usersAdapter.getItemViewType(herPlace));
        square.usersAdapter.bindViewHolder(herRow, herPlace);
        // getCreatedFromResId reports which resource the badge drawable was made from.
        assertEquals(R.mipmap.icon_user_type, shadowOf(((ImageView) herRow.itemView.findViewById(R.id.iv_grade_big)).getDrawable()).getCreatedFromResId());
        TextView follow = card().findViewById(R.id.tv_left_btn);
        // Before following, the left button carries a label; after the click, the server records
        // the follow and the label is emptied.
        assertEquals("她", follow.getText().toString());
        follow.performClick();
        AppTestSupport.idleUntil(() -> server.home.isFollowing(me, her) && follow.getText().toString().isEmpty());

        RecyclerView labels = card().findViewById(R.id.rv_sign);
        assertEquals("太极拳", text(labels.getChildAt(0), R.id.tv_name));
        // Tapping a label starts UserInfoActivity with her id and the "sex" extra, the "2" passed
        // to place.user.
        labels.getChildAt(0).performClick();
        Intent profile = AppTestSupport.awaitStartedActivity(square.getActivity());
        assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(her, profile.getStringExtra("id"));
        assertEquals("2", profile.getStringExtra("sex"));
        // The name area starts the same profile page with the same extras.
        card().findViewById(R.id.ll_middle_name).performClick();
        Intent named = AppTestSupport.awaitStartedActivity(square.getActivity());
        assertEquals(UserInfoActivity.class.getName(), named.getComponent().getClassName());
        assertEquals(Arrays.asList(her, "2"), Arrays.asList(named.getStringExtra("id"), named.getStringExtra("sex")));

        // she accepted his request: her card now shows the way to her
        server.im.befriend(me, her);
        tapMarker(square.aMap, square.mapView, marker(square.aMap, her));
        // tv_middle_btn is only shown on her card once the two are friends.
        AppTestSupport.idleUntil(() -> card() != null && card().findViewById(R.id.tv_middle_btn).isShown());
        card().findViewById(R.id.tv_middle_btn).performClick();
        AppTestSupport.idleUntil(() -> square.routeOverlay != null);
        // The expected route is the two points from my position to hers, 0.003 north; the first
        // polyline of routeOverlay must hold exactly these points.
        List<LatLng> way = Arrays.asList(new LatLng(LATITUDE, LONGITUDE), new LatLng(LATITUDE + 0.003, LONGITUDE));
        assertEquals(way, square.routeOverlay.polylines.get(0).getPoints());
        assertTrue(square.binding.bottomLayout.isShown());
        assertEquals("切换为驾车导航", square.binding.subtitleText.getText().toString());

        // subtitleText switches mode: walkRoute is drawn with the same points, the routeOverlay
        // line is hidden, and the label changes.
        square.binding.subtitleText.performClick();
        AppTestSupport.idleUntil(() -> square.walkRoute != null);
        assertEquals(way, square.walkRoute.polylines.get(0).getPoints());
        assertFalse(square.routeOverlay.polylines.get(0).isVisible());
        assertEquals("切换为步行导航", square.binding.subtitleText.getText().toString());

        // titleText clears walkRoute's polylines and hides the bottom layout.
        square.binding.titleText.performClick();
        assertTrue(square.walkRoute.polylines.isEmpty());
        assertFalse(square.binding.bottomLayout.isShown());
    }

    @Test
    public void aSocietysCardJoinsItAndStartsAPartyWithChosenFriends() throws Exception {
        DatingServer server = AppTestSupport.server();
        String choir = place.user("13700013201", "合唱团", "4", 0.004);
        // The society is signed in with its own phone to get a token, used later to agree to my
        // request.
        JsonObject choirLogin = AppTestSupport.signIn("13700013201", "3");
        List<String> friends = new ArrayList<>();
        for (String name : new String[]{"甲", "乙", "丙"}) {
            // friends.size() is 0, 1 and then 2 on each pass, so the three phones differ in their
            // last digit; an offset of 1 degree puts them far from the point.
            friends.add(place.user("1370001321" + friends.size(), name, "1", 1));
        }
        String me = AppTestSupport.signIn("13700013209", "3").get("id").getAsString();
        friends.forEach(friend -> server.im.befriend(me, friend));
        square = openSquare();
        SearchPagerFragment pager = (SearchPagerFragment) square.getParentFragment();
        ((TabLayout) pager.getView().findViewById(R.id.tab)).getTabAt(1).select();
        AppTestSupport.idleUntil(() -> marker(square.aMap, choir) != null);

        tapMarker(square.aMap, square.mapView, marker(square.aMap, choir));
        AppTestSupport.idleUntil(() -> "合唱团".equals(text(card(), R.id.tv_name)));
        // The society's name starts ShopSocietyActivity with its type "4".
        card().findViewById(R.id.ll_middle_name).performClick();
        Intent page = AppTestSupport.awaitStartedActivity(square.getActivity());
        assertEquals(ShopSocietyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("4", page.getStringExtra("type"));
        // The left button stays hidden until the society has accepted me.
        assertFalse(card().findViewById(R.id.tv_left_btn).isShown());
        // tv_middle_btn joins: the started intent resolves to ChatActivity, its URI ends in
        // "group" with the society's id as targetId, and the server's group under that id holds
        // exactly the society and me.
        card().findViewById(R.id.tv_middle_btn).performClick();
        Intent chat = AppTestSupport.awaitStartedActivity(square.getActivity());
        assertEquals(ChatActivity.class.getName(), square.getActivity().getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("group", chat.getData().getLastPathSegment());
        assertEquals(choir, chat.getData().getQueryParameter("targetId"));
        assertEquals(new TreeSet<>(Arrays.asList(choir, me)), server.im.groups.get(choir).getAsJsonObject("members").keySet());
        JsonObject agree = new JsonObject();
        agree.addProperty("friendId", me);
        // The society agrees to me through friendShip/agree with its own token, and the reply's
        // success must be true.
        assertTrue(AppTestSupport.post("health-companion/friendShip/agree", choirLogin.get("token").getAsString(), agree)
                .get("success").getAsBoolean());

        tapMarker(square.aMap, square.mapView, marker(square.aMap, choir));
        // After the agreement, the left button is shown on the card.
        AppTestSupport.idleUntil(() -> card() != null && card().findViewById(R.id.tv_left_btn).isShown());
        assertFalse(card().findViewById(R.id.tv_create).isShown());
        // tv_create only appears after the left button is clicked.
        card().findViewById(R.id.tv_left_btn).performClick();
        assertTrue(card().findViewById(R.id.tv_create).isShown());
        card().findViewById(R.id.iv_add).performClick();
        // iv_add opens the friend picker; pickFriends chooses 3, and idle(600) lets the choice
        // reach the card before tv_create is clicked.
        AppTestSupport.pickFriends(square.getActivity(), 3);
        AppTestSupport.idle(600);
        card().findViewById(R.id.tv_create).performClick();
        Intent party = AppTestSupport.awaitStartedActivity(square.getActivity());
        assertEquals("group", party.getData().getLastPathSegment());
        // The party group has the default name, me as owner, and all three friends plus me as
        // members, compared as sorted sets.
        JsonObject group = server.im.groups.get(party.getData().getQueryParameter("targetId"));
        assertEquals("群聊", group.get("groupName").getAsString());
        assertEquals(me, group.get("groupOwner").getAsString());
        Set<String> members = new TreeSet<>(friends);
        members.add(me);
        assertEquals(members, group.getAsJsonObject("members").keySet());
    }

    @Test
    public void theSquaresBarrageShowsOthersPostsAndPostsTextAndVoice() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject neighbour = AppTestSupport.signIn("13700013301", "3");
        JsonObject post = new JsonObject();
        post.addProperty("author", "张大爷");
        post.addProperty("content", "早上好");
        post.addProperty("type", "txt");
        // Posted before my sign-in, with a "time" of "0".
        post.addProperty("time", "0");
        AppTestSupport.post("health-companion/forumMainPosts/addForm", neighbour.get("token").getAsString(), post);
        String me = AppTestSupport.signIn("13700013309", "3").get("id").getAsString();
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE);
        square = openSquare();
        // Collected once and polled later; entries read "type:content".
        List<String> shown = barrage(square.binding.barrageView);
        AppTestSupport.idleUntil(() -> shown.contains("txt:早上好"));

        // rightIcon opens the text input that inputEdit belongs to.
        square.binding.rightIcon.performClick();
        square.inputEdit.setText("大家好");
        // IME_ACTION_SEND posts the typed text, and the server's newest post carries my id and
        // that text.
        square.inputEdit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.idleUntil(() -> shown.contains("txt:大家好"));
        JsonObject text = server.map.posts.get(server.map.posts.size() - 1);
        assertEquals(me, text.get("userId").getAsString());
        assertEquals("大家好", text.get("content").getAsString());

        // voiceIcon swaps in the record button.
        square.voiceIcon.performClick();
        assertTrue(square.voiceButton.isShown());
        long down = SystemClock.uptimeMillis();
        // ACTION_DOWN at (5,5) starts recording and shows voicePopup.
        square.voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertTrue(square.voicePopup.isShowing());
        // the device's recorder writes the voice to the file it was given
        byte[] voice = {'#', '!', 'A', 'M', 'R', '\n', 1, 2, 3};
        Files.write(square.recordFile.toPath(), voice);
        // A real sleep plus one second of looper time makes the press last over a second, so the
        // post's "time" is at least 1.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        square.voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        AppTestSupport.idleUntil(() -> "voice".equals(server.map.posts.get(server.map.posts.size() - 1).get("type").getAsString()));
        JsonObject said = server.map.posts.get(server.map.posts.size() - 1);
        assertEquals(me, said.get("userId").getAsString());
        assertTrue(said.get("time").getAsInt() >= 1);
        // The voice post's content is a URL, and reading it back must give the bytes written to
        // the record file.
        try (InputStream in = new URL(said.get("content").getAsString()).openStream()) {
            assertArrayEquals(voice, in.readAllBytes());
        }
        AppTestSupport.idleUntil(() -> shown.contains("voice:" + said.get("content").getAsString()));
        // beside the avatar the speaker's name, after the bar the seconds
        List<View> rows = new ArrayList<>(square.binding.barrageView.recycledVoiceViews);
        for (int i = 0; i < square.binding.barrageView.getChildCount(); i++) {
            rows.add(square.binding.barrageView.getChildAt(i));
        }
        ItemBarrageVoiceBinding voiceRow = null;
        // The last row bound to ItemBarrageVoiceBinding wins; finding none leaves voiceRow null.
        for (View row : rows) {
            if (DataBindingUtil.getBinding(row) instanceof ItemBarrageVoiceBinding) {
                voiceRow = DataBindingUtil.getBinding(row);
            }
        }
        // Pending data bindings run first so that the text views show the bound item.
        voiceRow.executePendingBindings();
        // tvContent shows the clip's seconds and tvAuthor shows the item's author.
        assertEquals(String.valueOf(said.get("time").getAsInt()), voiceRow.tvContent.getText().toString());
        assertEquals(voiceRow.item.getAuthor(), voiceRow.tvAuthor.getText().toString());
        assertFalse(square.voicePopup.isShowing());
        // the clip was ended before it was sent
        assertEquals(ShadowMediaRecorder.STATE_INITIAL, shadowOf(square.recorder.recorder).getState());

        // a press let go at once sends nothing: the recorder lets go of the microphone and the clip
        MediaRecorder held = square.recorder.recorder;
        // Post count taken before the short press; it being unchanged afterwards shows nothing was
        // sent.
        int posts = server.map.posts.size();
        down = SystemClock.uptimeMillis();
        square.voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Files.write(square.recordFile.toPath(), voice);
        // Down and up share one event time, so the press lasts zero milliseconds.
        square.voiceButton.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_UP, 5, 5, 0));
        AppTestSupport.idle(200);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowOf(held).getState());
        // The record file is deleted and the recorder held before this press is released.
        assertFalse(square.recordFile.exists());
        assertEquals(posts, server.map.posts.size());
    }

    @Test
    public void commonPhrasesAreAddedDeletedAndSentFromTheSquare() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700013409", "3").get("id").getAsString();
        square = openSquare();
        List<String> shown = barrage(square.binding.barrageView);
        square.binding.rightIcon.performClick();
        // fastText opens fastDialog, which first lists three phrases.
        square.fastText.performClick();
        AppTestSupport.idleUntil(() -> phrases(square.fastRecycler).size() == 3);

        // tv_add_fast opens newFastDialog; idle(100) lets it attach before its views are read.
        square.fastDialog.getView().findViewById(R.id.tv_add_fast).performClick();
        AppTestSupport.idle(100);
        ((EditText) square.newFastDialog.getView().findViewById(R.id.et_content)).setText("明天广场见");
        square.newFastDialog.getView().findViewById(R.id.tv_save).performClick();
        AppTestSupport.idleUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        square.fastText.performClick();
        AppTestSupport.idleUntil(() -> phrases(square.fastRecycler).size() == 4);
        // The saved phrase is appended after the three already listed.
        assertEquals(Arrays.asList("你好，很高兴认识你", "有空一起出来走走吗？", "保重身体，注意休息", "明天广场见"), phrases(square.fastRecycler));

        // the second phrase's swipe menu: delete
        ((ViewGroup) square.fastRecycler.getChildAt(1).findViewById(R.id.swipe_right)).getChildAt(0).performClick();
        AppTestSupport.idleUntil(() -> phrases(square.fastRecycler).size() == 3);
        assertEquals(Arrays.asList("你好，很高兴认识你", "保重身体，注意休息", "明天广场见"), phrases(square.fastRecycler));

        // After the deletion, row 2 holds the saved phrase; tapping it posts that phrase as mine
        // and closes fastDialog.
        square.fastRecycler.getChildAt(2).performClick();
        AppTestSupport.idleUntil(() -> shown.contains("txt:明天广场见"));
        JsonObject sent = server.map.posts.get(server.map.posts.size() - 1);
        assertEquals(me, sent.get("userId").getAsString());
        assertEquals("明天广场见", sent.get("content").getAsString());
        assertFalse(square.fastDialog.isVisible());
    }

    /** The card the square shows, or null. */
    private View card() {
        // Null until userInfoDialog exists, which is why some waits check card() != null before
        // reading its views.
        return square.userInfoDialog == null ? null : square.userInfoDialog.getView();
    }
}
