/*
 * Checks following topics on the circle tab's topics page against the in-process server. One user
 * writes three articles under topic-1, topic-2 and topic-7; the reader signs in last and opens the
 * page with no topic followed, so every article is listed. Through the topic grid the reader
 * follows topics tapped by name, and these must be saved to the server in order and must filter
 * the list. Unticking one in the header narrows the list without changing the saved follows, and
 * reopening the page shows the followed topics again. Helpers read the adapters' data items
 * directly and tap tiles by topic name.
 */
package app.home;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.databinding.TabBaseBinding;
import app.ui.adapter.BaseBindingAdapter;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TopicArticlesTest {
    @Test
    public void iFollowTopicsTheyAreSavedAndMarkedAndTheHeadersTopicsFilterTheArticles() throws Exception {
        DatingServer server = AppTestSupport.server();
        String token = AppTestSupport.signIn("13970002302", "3").get("token").getAsString();
        String trip = article(token, "topic-1", "洱海骑行");
        String noodles = article(token, "topic-2", "一碗米线");
        String song = article(token, "topic-7", "古城民谣");
        // The reader signs in after the author, so the app runs as the reader.
        String me = AppTestSupport.signIn("13970002301", "3").get("id").getAsString();

        ArticleFragment articles = open();
        // following no topic yet: the header is empty and the articles of every topic show
        assertTrue(names(articles.header.recyclerView).isEmpty());
        AppTestSupport.idleUntil(() -> rows(articles).containsAll(List.of(trip, noodles, song)));

        // The header image opens the topic grid; the second click closes it and saves the choice.
        articles.header.imageView.performClick();
        RecyclerView grid = articles.binding.recyclerViewTwo;
        assertEquals(View.VISIBLE, grid.getVisibility());
        tap(grid, "旅行");
        tap(grid, "美食");
        articles.header.imageView.performClick();
        // The names tapped must map to topic-1 and topic-2, kept in tap order. topic-7 stays
        // unfollowed, so its article drops out.
        AppTestSupport.idleUntil(() -> List.of("topic-1", "topic-2").equals(server.topics.followed.get(me)));
        AppTestSupport.idleUntil(() -> rows(articles).containsAll(List.of(trip, noodles)) && !rows(articles).contains(song));
        assertEquals(View.GONE, grid.getVisibility());
        assertEquals(List.of("旅行", "美食"), names(articles.header.recyclerView));

        // a topic of the header tapped off: only the other topic's articles, the choice kept
        tap(articles.header.recyclerView, "美食");
        // Every remaining row must belong to the topic still selected.
        AppTestSupport.idleUntil(() -> rows(articles).contains(trip) && !rows(articles).contains(noodles));
        for (Object row : items(articles.binding.recyclerView)) {
            assertEquals("旅行", ((MapLogBean.MapLogBeanItem) row).topic);
        }
        // The header tap only filters; the saved follow list is unchanged.
        assertEquals(List.of("topic-1", "topic-2"), server.topics.followed.get(me));

        int position = rows(articles).indexOf(trip);
        // rows counts data items only, and the article is tapped at adapter position index + 1,
        // one past that data index.
        articles.binding.recyclerView.scrollToPosition(position + 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppTestSupport.idle(500);
        articles.binding.recyclerView.findViewHolderForAdapterPosition(position + 1).itemView.performClick();
        Intent detail = AppTestSupport.awaitStartedActivity(articles.getActivity());
        // The detail screen gets the article id as its logId extra.
        assertEquals(trip, detail.getStringExtra("logId"));

        // the topic tab opened again shows the followed topics marked
        ArticleFragment again = open();
        AppTestSupport.idleUntil(() -> names(again.header.recyclerView).size() == 2);
        assertEquals(List.of("旅行", "美食"), names(again.header.recyclerView));
        assertFalse(rows(again).contains(song));
    }

    /** Writes an article under the topic as the log editor does; returns its id. */
    private static String article(String token, String topicId, String headline) throws Exception {
        JsonObject diary = new JsonObject();
        diary.addProperty("personalHeadline", headline);
        // The body is wrapped in a paragraph tag while the headline stays plain, and the lookup
        // below goes by headline.
        diary.addProperty("personalInformation", "<p>" + headline + "</p>");
        diary.addProperty("personalTopic", topicId);
        diary.addProperty("opinion", "1");
        diary.addProperty("permission", "1");
        AppTestSupport.post("health-companion/PersonalDiary/addDiary", token, diary);
        for (JsonObject kept : AppTestSupport.server().userInfo.diaries.values()) {
            // Stored diaries without a headline are skipped. A headline reused in the test would
            // return whichever match the map yields first.
            if (kept.has("personalHeadline") && headline.equals(kept.get("personalHeadline").getAsString())) {
                return kept.get("id").getAsString();
            }
        }
        throw new AssertionError(headline);
    }

    /** Opens the main screen's circle tab at its topics page. */
    private static ArticleFragment open() throws Exception {
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = AppTestSupport.openMainTab(1);
        TimelineTabFragment tab = (TimelineTabFragment) main.fragments.get(1);
        ((TabBaseBinding) tab.binding).tabLayout.getTabAt(1).select();
        ArticleFragment articles = (ArticleFragment) tab.fragments[1];
        // Waits until the view model, its selected ids, the header and the list's adapter all
        // exist, because the test reads each of them straight after.
        AppTestSupport.idleUntil(() -> articles.viewModel != null && articles.viewModel.selectedTopicIds != null && articles.header != null
                && articles.binding.recyclerView.getAdapter() != null);
        return articles;
    }

    private static List<Object> items(RecyclerView list) {
        BaseBindingAdapter<?, ?> adapter = (BaseBindingAdapter<?, ?>) list.getAdapter();
        List<Object> items = new ArrayList<>();
        // A list without an adapter reads as empty; getDataSize counts data items only.
        for (int i = 0; adapter != null && i < adapter.getDataSize(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /** The ids of the articles listed. */
    private static List<String> rows(ArticleFragment articles) {
        List<String> ids = new ArrayList<>();
        items(articles.binding.recyclerView).forEach(row -> ids.add(((MapLogBean.MapLogBeanItem) row).id));
        return ids;
    }

    /** The names of the topics the list shows. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        items(list).forEach(topic -> names.add(((TopicResult.TopicBean) topic).labelName));
        return names;
    }

    /** Taps the topic's tile; the lists take taps half a second apart at least. */
    private static void tap(RecyclerView list, String topic) throws InterruptedException {
        AppTestSupport.idle(500);
        int position = names(list).indexOf(topic);
        // Fails at once when no tile has that name.
        assertTrue(position >= 0);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
