/*
 * Robolectric tests drive a society's home page, an activity's detail page and the quick card
 * shown over a joined society. They check what each screen shows, and which screen or backend
 * change each tap leads to. Each test first builds users, albums and activities on the in-process
 * DatingServer. It then resets the view-model factory, opens a screen by router path, and polls
 * with idleUntil until the asynchronous loads land. The private helpers turn a signed-in user into
 * a society, a member, or an activity held by that society by writing straight into the server's
 * records, and they read back the page's count grid.
 */
package com.welviren.dating.view.society;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import app.base.ViewModelRegistry;
import app.databinding.UserInfoBaseBinding;
import app.home.ActiveUserFragment;
import app.home.SocietyPicFragment;
import app.main.listener.ShopInfoDialog;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.addMedia;
import static com.welviren.dating.AppTestSupport.album;
import static com.welviren.dating.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A phone's screen, so that an activity's detail has room for the people who joined it under its banner. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ShopSocietyTest {

    /**
     * The choir is befriended by one member and holds one activity with thirty places, so it has
     * one member and one activity; the visitor signs in last and is the one whose visit the server
     * records.
     */
    @Test
    public void aSocietysHomePageShowsItsInfoPicturesActivitiesAndMembers() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject choirLogin = AppTestSupport.signIn("13700024001", "3");
        String choir = society(choirLogin, "夕阳合唱团");
        String member = person("13700024002", "老李");
        server.im.befriend(choir, member);
        String album = album(choirLogin, "排练");
        String base = server.baseUrl();
        addMedia(choirLogin, album, 1, base + "files/background-2.jpg", null);
        addMedia(choirLogin, album, 0, base + "files/rehearsal.mp4", null);
        // Thirty places with one joiner is what gives the row's 29 and 1/30 asserted further down.
        String concert = activity(choir, "新年音乐会", 30, member);
        String me = AppTestSupport.signIn("13700024009", "3").get("id").getAsString();

        AppTestSupport.resetViewModelFactory();
        // as the map's society card opens it: the id under the blank key and under id
        ShopSocietyActivity page = (ShopSocietyActivity) AppTestSupport.open(ARouter.getInstance().build("/com/shop_society")
                .withString("type", "4").withString("", choir).withString("id", choir));
        // Both the pager and the shop data must be in before the header texts and the info tab can
        // be read.
        AppTestSupport.idleUntil(() -> page.view.mainPager != null && page.view.shop != null);
        assertEquals("夕阳合唱团", page.view.binding.bottomLeftView.getText().toString());
        assertEquals("唱响晚年", page.view.binding.bottomRightView.getText().toString());
        // The info tab shows the society's user id as its id.
        assertEquals(choir, page.getInfoFragment().binding.tvId.getText().toString());
        assertEquals("夕阳合唱团", page.getInfoFragment().binding.tvNickname.getText().toString());
        // Waiting until the server lists this visitor keeps the count check below from racing the
        // visit report.
        AppTestSupport.idleUntil(() -> server.home.visitors(choir).contains(me));
        // members, activities, fans (visits: this visit is told as the page loads)
        assertEquals(List.of("1", "1", "0"), counts(page).subList(0, 3));

        SocietyPicFragment pictures = page.getPicVideoFragment();
        // Two cells, one per media item; the video, added last, is the first cell and the picture
        // the second.
        AppTestSupport.idleUntil(() -> pictures.binding.recyclerView.getChildCount() == 2);
        pictures.binding.recyclerView.getChildAt(0).performClick();
        // A video cell hands its URL to the next screen under videoUrl, a picture cell under
        // image.
        Intent video = AppTestSupport.awaitStartedActivity(page);
        assertEquals(base + "files/rehearsal.mp4", video.getStringExtra("videoUrl"));
        AppTestSupport.idle(600);
        pictures.binding.recyclerView.getChildAt(1).performClick();
        Intent image = AppTestSupport.awaitStartedActivity(page);
        assertEquals(base + "files/background-2.jpg", image.getStringExtra("image"));

        ActiveUserFragment activities = page.getActiveFragment();
        AppTestSupport.idleUntil(() -> activities.binding.recyclerView.getChildCount() == 1);
        View row = activities.binding.recyclerView.getChildAt(0);
        assertEquals("新年音乐会", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // 29 is places minus joiners, 30 − 1; tv_four shows joiners over places.
        assertEquals("29", ((TextView) row.findViewById(R.id.tv_add)).getText().toString());
        assertEquals("1/30", ((TextView) row.findViewById(R.id.tv_four)).getText().toString());
        row.performClick();
        // Tapping the row opens the detail screen carrying the id the server assigned to the
        // activity.
        Intent detail = AppTestSupport.awaitStartedActivity(page);
        assertEquals(ShopSocietyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(concert, detail.getStringExtra("id"));
    }

    /**
     * Two people join an activity with twenty places, and the viewer follows only the first of
     * them before the detail screen opens.
     */
    @Test
    public void anActivitysDetailShowsItAndThePeopleWhoJoined() throws Exception {
        DatingServer server = AppTestSupport.server();
        String choir = society(AppTestSupport.signIn("13700024101", "3"), "银发舞蹈队");
        String li = person("13700024102", "老李");
        String wang = person("13700024103", "老王");
        String dance = activity(choir, "广场舞大赛", 20, li, wang);
        JsonObject me = AppTestSupport.signIn("13700024109", "3");
        JsonObject follow = new JsonObject();
        follow.addProperty("beLikedId", li);
        follow.addProperty("relationType", "2");
        // The follow is made through the backend before the screen loads, so the first joiner's
        // row can already reflect it.
        AppTestSupport.post("health-companion/personalData/operateLikes", me.get("token").getAsString(), follow);

        AppTestSupport.resetViewModelFactory();
        ShopSocietyDetailActivity detail = (ShopSocietyDetailActivity) AppTestSupport.open(ARouter.getInstance()
                .build("/com/shop_society_detail").withString("id", dance));
        RecyclerView joined = detail.view.binding.listView;
        // Waits for both joined rows; the header fields are read after that.
        AppTestSupport.idleUntil(() -> joined.getChildCount() == 2);
        assertEquals("广场舞大赛", text(detail, R.id.tv_name));
        // 18 is places minus joiners, 20 − 2, the same rule as the 29 on the home page's row.
        assertEquals("18", text(detail, R.id.tv_one));
        // These values, and the two after, are the fixed registration time, activity time and
        // address that activity() stores.
        assertEquals("2024-12-25", text(detail, R.id.tv_two));
        assertEquals("2025-01-01 19:00", text(detail, R.id.tv_three));
        assertEquals("文化宫", text(detail, R.id.tv_four));
        // Joiners over places: 2 of 20.
        assertEquals("2/20", text(detail, R.id.tv_active_persons));
        assertEquals("老李", ((TextView) joined.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // 66 is the age every person() sets.
        assertEquals("66", ((TextView) joined.getChildAt(0).findViewById(R.id.tv_age)).getText().toString());
        // the follow mark shows for whom the caller doesn't follow yet
        assertFalse(joined.getChildAt(0).findViewById(R.id.tv_add).isShown());
        assertEquals("老王", ((TextView) joined.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
        assertTrue(joined.getChildAt(1).findViewById(R.id.tv_add).isShown());

        // The join button only shows a toast saying the activity has ended; nothing here checks
        // the server.
        detail.findViewById(R.id.tv_add_active).performClick();
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Three friends and the society are all friends of the viewer, which makes the society count
     * as joined and gives the picker friends to offer.
     */
    @Test
    public void aSocietysQuickCardOpensItsPageAndStartsAPartyWithPickedFriends() throws Exception {
        DatingServer server = AppTestSupport.server();
        String choir = society(AppTestSupport.signIn("13700024201", "3"), "京剧票友会");
        List<String> friends = new ArrayList<>();
        for (String name : new String[]{"甲", "乙", "丙"}) {
            // The suffix is the list's size before the add, so it is 0, 1 and then 2, and each
            // friend signs in with a distinct phone.
            friends.add(person("1370002421" + friends.size(), name));
        }
        String me = AppTestSupport.signIn("13700024209", "3").get("id").getAsString();
        friends.forEach(friend -> server.im.befriend(me, friend));
        // This friendship is what makes joinShop true once the page loads.
        server.im.befriend(me, choir);

        // the map shows a joined society's quick card over the screen on top, with the society's card from the backend
        AppTestSupport.resetViewModelFactory();
        ShopSocietyActivity page = (ShopSocietyActivity) AppTestSupport.open(ARouter.getInstance().build("/com/shop_society")
                .withString("type", "4").withString("id", choir));
        AppTestSupport.idleUntil(() -> page.view.shop != null);
        assertTrue(page.view.shop.datas.joinShop);
        // The card is built from the page's loaded shop data and shown on the current activity's
        // fragment manager under the tag group.
        ShopInfoDialog card = new ShopInfoDialog(page.view.shop.datas);
        card.show(ViewModelRegistry.currentActivity().getSupportFragmentManager(), "group");
        AppTestSupport.idle(300);
        assertEquals("京剧票友会", card.binding.tagView.getText().toString());
        // the banner shows the society's picture
        assertEquals(1, ((Banner) card.getView().findViewById(R.id.banner)).getChildCount());
        RecyclerView party = card.binding.listView;
        // Two rows are there before any friend is picked.
        AppTestSupport.idleUntil(() -> party.getChildCount() == 2);

        // Tapping the name reopens the society page with the same type and id extras the route
        // used.
        card.binding.tagView.performClick();
        Intent society = AppTestSupport.awaitStartedActivity(page);
        assertEquals(ShopSocietyActivity.class.getName(), society.getComponent().getClassName());
        assertEquals("4", society.getStringExtra("type"));
        assertEquals(choir, society.getStringExtra("id"));

        // Row 1 opens the friend picker; after three friends are picked the list shows four rows.
        party.getChildAt(1).performClick();
        AppTestSupport.pickFriends(page, 3);
        AppTestSupport.idleUntil(() -> party.getChildCount() == 4);

        AppTestSupport.idle(600);
        // Tapping timeView makes a group named after the society, owned by the viewer and holding
        // the viewer and the picked friends, then opens its chat; the chat URI ends in group and
        // carries the group id as targetId.
        card.binding.timeView.performClick();
        Intent chat = AppTestSupport.awaitStartedActivity(page);
        assertEquals("group", chat.getData().getLastPathSegment());
        JsonObject group = server.im.groups.get(chat.getData().getQueryParameter("targetId"));
        assertEquals("京剧票友会", group.get("groupName").getAsString());
        assertEquals(me, group.get("groupOwner").getAsString());
        // Set equality ignores order and set type, so the TreeSet matches the members object's key
        // set whatever order the server kept.
        Set<String> members = new TreeSet<>(friends);
        members.add(me);
        assertEquals(members, group.getAsJsonObject("members").keySet());
        // The card dismisses itself once the chat has started.
        AppTestSupport.idleUntil(() -> !card.isAdded());
    }

    /** The numbers the page's count grid shows, in order. */
    private static List<String> counts(ShopSocietyActivity page) throws InterruptedException {
        RecyclerView grid = page.view.binding.userRecycler;
        // The grid has four cells; each cell's numberView is read through its data binding only
        // after all four are bound.
        AppTestSupport.idleUntil(() -> grid.getChildCount() == 4);
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            counts.add(((UserInfoBaseBinding) DataBindingUtil.getBinding(grid.getChildAt(i))).numberView.getText().toString());
        }
        return counts;
    }

    /** Makes the signed-in user a society (gender 4) with a name, avatar and signature. */
    private static String society(JsonObject login, String name) throws Exception {
        // Edits the server's own user record in place, so later requests see the new name, gender,
        // avatar and signature without any backend call.
        JsonObject user = AppTestSupport.server().users.get(login.get("id").getAsString());
        user.addProperty("nickname", name);
        user.addProperty("gender", "4");
        user.addProperty("avatar", AppTestSupport.avatar());
        user.addProperty("personalSignature", "唱响晚年");
        return user.get("id").getAsString();
    }

    /**
     * Signs in a fresh person and gives them a name, gender 1, age 66 and an avatar hosted on the
     * server; the age assertion on the detail page relies on the 66.
     */
    private static String person(String phone, String name) throws Exception {
        String id = AppTestSupport.signIn(phone, "3").get("id").getAsString();
        JsonObject user = AppTestSupport.server().users.get(id);
        user.addProperty("nickname", name);
        user.addProperty("gender", "1");
        user.addProperty("age", "66");
        user.addProperty("avatar", AppTestSupport.server().baseUrl() + "files/background-0.jpg");
        return id;
    }

    /** An activity the society holds on the backend, with the people who joined it. */
    private static String activity(String society, String name, int places, String... joined) throws Exception {
        JsonObject activity = new JsonObject();
        activity.addProperty("userId", society);
        activity.addProperty("activityName", name);
        activity.addProperty("activityTime", "2025-01-01 19:00");
        activity.addProperty("activityAddress", "文化宫");
        activity.addProperty("registrationTime", "2024-12-25");
        // countQuota is the places count that the screens show joiners against.
        activity.addProperty("countQuota", places);
        JsonArray users = new JsonArray();
        for (String id : joined) {
            users.add(id);
        }
        activity.add("joinUser", users);
        // keep stores the record in the shops' activity collection; the object it returns carries
        // the id the server assigned.
        return AppTestSupport.server().userInfo.keep(AppTestSupport.server().shops.activities, activity).get("id").getAsString();
    }
}
