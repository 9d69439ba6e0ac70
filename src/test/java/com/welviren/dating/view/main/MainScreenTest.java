/*
 * Checks MainActivity's bottom tab bar and the home card stacks under Robolectric. The Place rule
 * sets the device location at the class's coordinates and creates nearby users through place.user,
 * whose last argument is an offset from that place. The user at 0.002 is the first card, ahead of
 * the one at 0.02. Tests drive the screen with clicks, a synthetic drag and idling of the main
 * looper, then check both the views and the in-process DatingServer state. The helpers find
 * fragments by tag and read the RecyclerView's last child as the top card.
 */
package com.welviren.dating.view.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.HomeButton;
import com.welviren.dating.view.society.ShopSocietyActivity;
import com.welviren.dating.view.user.UserInfoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import app.home.AllMarkersFragment;
import app.home.CardFragment;
import app.home.HomePagerFragment;
import app.home.SearchPagerFragment;
import app.home.TimelineTabFragment;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /** A place of these tests' own, so that other tests' users are farther away. */
    private static final double LATITUDE = 47.9210, LONGITUDE = 106.9180;

    /**
     * As a JUnit rule, the place applies around every test in the class.
     */
    @Rule
    public final AppTestSupport.Place place = new AppTestSupport.Place(LATITUDE, LONGITUDE);

    @Test
    public void theTabBarSwitchesTheMainTabsAndMeOpensTheOwnProfile() throws Exception {
        // The signed-in user's id is compared with the profile screen's id extra later.
        String me = AppTestSupport.signIn("13700001001", "3").get("id").getAsString();
        MainActivity main = (MainActivity) AppTestSupport.open(ARouter.getInstance().build("/com/main"));
        RadioGroup tabBar = main.findViewById(R.id.rb_tab);
        AppTestSupport.idle(100);
        assertShown(main, HomePagerFragment.class);
        // The home tab is index 2 and is checked on start.
        assertTrue(((RadioButton) tabBar.getChildAt(2)).isChecked());

        // Indexed by tab position, so pages[tab] is the fragment that tab should show. Tab 4 has
        // no entry because it opens a separate profile screen.
        Class<?>[] pages = {SearchPagerFragment.class, TimelineTabFragment.class, HomePagerFragment.class, AllMarkersFragment.class};
        // The order visits every page tab and returns to 0, so each switch must also hide the page
        // before it.
        for (int tab : new int[]{0, 1, 3, 2, 0}) {
            tabBar.getChildAt(tab).performClick();
            AppTestSupport.idle(100);
            assertShown(main, pages[tab]);
            assertTrue(((RadioButton) tabBar.getChildAt(tab)).isChecked());
        }

        // From two different tabs, tapping tab 4 must open the user's own profile. The previously
        // shown page and its checked button must stay, with no second activity started.
        for (int previous : new int[]{0, 3}) {
            tabBar.getChildAt(previous).performClick();
            AppTestSupport.idle(100);
            tabBar.getChildAt(4).performClick();
            Intent profile = AppTestSupport.awaitStartedActivity(main);
            assertEquals(UserInfoActivity.class.getName(), profile.getComponent().getClassName());
            assertEquals(me, profile.getStringExtra("id"));
            AppTestSupport.idle(100);
            assertShown(main, pages[previous]);
            assertTrue(((RadioButton) tabBar.getChildAt(previous)).isChecked());
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void homeCardsLoadSwipeTakeFlowersAndLikesAndOpenTheirPages() throws Exception {
        DatingServer server = AppTestSupport.server();
        // The third argument comes back later as the sex extra for a person and the type extra for
        // the society.
        String near = place.user("13700002002", "近邻", "2", 0.002);
        String farther = place.user("13700002003", "远邻", "1", 0.02);
        String society = place.user("13700002004", "合唱团", "4", 0.01);
        String me = AppTestSupport.signIn("13700002001", "3").get("id").getAsString();
        MainActivity main = (MainActivity) AppTestSupport.open(ARouter.getInstance().build("/com/main"));
        HomePagerFragment home = (HomePagerFragment) main.getSupportFragmentManager().findFragmentByTag("HomePagerFragment");
        // Kind 0 is the people stack.
        RecyclerView people = cards(home, 0);

        AppTestSupport.idleUntil(() -> "近邻".equals(topCardText(people, R.id.tv_name)));
        // Loading cards also records the place's latitude on the server for the signed-in user.
        assertEquals(String.valueOf(LATITUDE), server.users.get(me).get("latitude").getAsString());
        HomeButton homeButton = main.findViewById(R.id.home_button);
        // After four seconds of looper time with the nearest card on top, the home button is
        // selectable; after the swipe below it is not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(homeButton.canSelect());

        ShadowToast.reset();
        topCard(people).findViewById(R.id.iv_flow).performClick();
        AppTestSupport.idleUntil(() -> "送花成功".equals(ShadowToast.getTextOfLatestToast()));
        // The flower reaches the top card's user, the nearest one.
        assertEquals(1, server.users.get(near).get("flower").getAsInt());
        AppTestSupport.idle(600);
        topCard(people).findViewById(R.id.iv_like).performClick();
        AppTestSupport.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        // Following makes the signed-in user the only fan of the near user.
        assertTrue(server.home.isFollowing(me, near));
        assertEquals(List.of(me), server.home.fans(near));

        // A left swipe removes the nearest card and brings the farther user on top.
        swipeLeft(people);
        AppTestSupport.idleUntil(() -> "远邻".equals(topCardText(people, R.id.tv_name)));
        assertFalse(homeButton.canSelect());
        AppTestSupport.idle(600);
        topCard(people).findViewById(R.id.tv_name).performClick();
        Intent person = AppTestSupport.awaitStartedActivity(main);
        assertEquals(UserInfoActivity.class.getName(), person.getComponent().getClassName());
        assertEquals(farther, person.getStringExtra("id"));
        assertEquals("1", person.getStringExtra("sex"));

        TabLayout kinds = home.getView().findViewById(R.id.tab);
        // Tab 1 of the kind tabs shows the society stack, kind 1.
        kinds.getTabAt(1).select();
        AppTestSupport.idle(100);
        RecyclerView societies = cards(home, 1);
        AppTestSupport.idleUntil(() -> "合唱团".equals(topCardText(societies, R.id.tv_name)));
        AppTestSupport.idle(600);
        topCard(societies).findViewById(R.id.iv_header).performClick();
        Intent page = AppTestSupport.awaitStartedActivity(main);
        assertEquals(ShopSocietyActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(society, page.getStringExtra("id"));
        assertEquals("4", page.getStringExtra("type"));
    }

    /**
     * Each fragment MainActivity holds must be added and not hidden exactly when it is the
     * expected page. The simple name labels the fragment that failed.
     */
    private static void assertShown(MainActivity main, Class<?> page) {
        for (Fragment fragment : main.fragments) {
            assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == page,
                    fragment.isAdded() && !fragment.isHidden());
        }
    }

    private static RecyclerView cards(HomePagerFragment home, int kind) {
        // Card stacks are child fragments tagged CardFragment- followed by the kind.
        return ((CardFragment) home.getChildFragmentManager().findFragmentByTag("CardFragment-" + kind)).binding.recyclerView;
    }

    /** The card on top: the last child, drawn over the others. */
    private static View topCard(RecyclerView cards) {
        return cards.getChildAt(cards.getChildCount() - 1);
    }

    private static String topCardText(RecyclerView cards, int id) {
        // Returns null while the stack is empty or the view is not text, so the idleUntil polls
        // can call it before cards arrive.
        View card = cards.getChildCount() == 0 ? null : topCard(cards).findViewById(id);
        return card instanceof TextView ? ((TextView) card).getText().toString() : null;
    }

    /** Drags the top card to the left, past the swipe distance, and lets it fly off. */
    private static void swipeLeft(RecyclerView cards) {
        View card = topCard(cards);
        // Starts at the card's centre.
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        cards.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves 16 ms apart, each a tenth of the stack width further left. With width 1000 and
        // centre 500, x runs 400, 300 and so on down to -500.
        for (int step = 1; step <= 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            cards.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x - step * cards.getWidth() / 10f, y, 0));
        }
        // Lifts a full stack width left of the start, past the swipe distance.
        cards.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                x - cards.getWidth(), y, 0));
        // One second of looper time lets the card fly off and the next one settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
