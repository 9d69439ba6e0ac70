/*
 * Drives the question-and-answer sub-tab end to end under Robolectric against the in-process
 * DatingServer. The test seeds a question, an answer to it and a reply to that answer through
 * ask(), each child keyed by its parent's id. It then signs in the viewing user and works the UI:
 * asking with one picture, opening a question's answers, opening an answer's thread to reply, and
 * answering the question. After each UI step it checks what the server stored through
 * server.asks.answering(parentId). contents() reads the list adapters' WenWenBean data so waits
 * compare texts, and tap() turns a text into an adapter position past any header rows.
 */
package com.welviren.dating.view.main;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.MediaRecycleViewAdd;
import com.welviren.dating.model.WenWenBean;
import com.welviren.dating.view.timeline.CreateTimelineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.databinding.ActivityWenWenDetailBinding;
import app.databinding.TabBaseBinding;
import app.home.TimelineTabFragment;
import app.home.WenWenFragment;
import app.main.listener.CreateArticleDialog;
import app.ui.adapter.BaseBindingAdapter;
import server.AskApi;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WenWenTest {
    @Test
    public void iAskWithAPictureOpenAQuestionsAnswersReadAnAnswersThreadReplyAndAnswer() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject asker = AppTestSupport.signIn("13970002322", "3");
        JsonObject answerer = AppTestSupport.signIn("13970002323", "3");
        // The nickname is set before any screen loads, so the thread header can later show the
        // answerer's name.
        server.users.get(answerer.get("id").getAsString()).addProperty("nickname", "阿鹏");
        // Types chain by level: 1 is a question under TOP_LEVEL, 2 an answer under a question, 3 a
        // reply under an answer; the UI posts below are checked against the same codes.
        String question = ask(asker, AskApi.TOP_LEVEL, "1", "大理哪家米线好吃");
        String answer = ask(answerer, question, "2", "建新园的凉米线");
        ask(asker, answer, "3", "要排队吗");
        // This sign-in comes after the seeding, and every post made through the UI is later
        // expected to carry this user's id.
        String me = AppTestSupport.signIn("13970002321", "3").get("id").getAsString();
        AppTestSupport.putImage("DCIM", "erhai.png");
        // Location and storage are granted up front, so no permission prompt stands between the
        // taps and the picture picker.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppTestSupport.openMainTab(1);
        // Main tab 1 holds the timeline tab, and its inner tab 2 is the questions list.
        TimelineTabFragment tab = (TimelineTabFragment) main.fragments.get(1);
        TabBaseBinding tabs = (TabBaseBinding) tab.binding;
        tabs.tabLayout.getTabAt(2).select();
        WenWenFragment questions = (WenWenFragment) tab.fragments[2];
        // The binding is null until the fragment's view exists, so the wait checks it before
        // reading the list.
        AppTestSupport.idleUntil(() -> questions.binding != null && contents(questions.binding.recyclerView).contains("大理哪家米线好吃"));

        // ask, with one picture: it goes up first, and the question shows at the top of the list
        tabs.tabIcon.performClick();
        // The article dialog needs a moment to attach before it can be found by its "article" tag.
        AppTestSupport.idle(100);
        ((CreateArticleDialog) tab.getChildFragmentManager().findFragmentByTag("article")).binding.wenwenView.performClick();
        CreateTimelineActivity asking = (CreateTimelineActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(main));
        ((EditText) asking.findViewById(R.id.et_content)).setText("洱海边哪里日落最好看");
        MediaRecycleViewAdd media = asking.findViewById(R.id.rv);
        AppTestSupport.idle(500);
        media.getChildAt(0).performClick();
        Intent toPicker = AppTestSupport.awaitStartedActivity(asking);
        // A question takes one picture, so the picker is asked for one.
        assertEquals(1, toPicker.getIntExtra("picNum", 0));
        AppTestSupport.pickPictures(asking, toPicker, n -> n >= 1, 1);
        // Once the picture is in, the media list holds exactly one child, so this wait ends only
        // after the pick is applied.
        AppTestSupport.idleUntil(() -> media.getChildCount() == 1);
        asking.binding.publishText.performClick();
        AppTestSupport.idleUntil(asking::isFinishing);
        // Several top-level questions exist, so the new one is found by its author rather than by
        // position.
        JsonObject mine = server.asks.answering(AskApi.TOP_LEVEL).stream()
                .filter(ask -> me.equals(ask.get("userId").getAsString())).findFirst().get();
        assertEquals("洱海边哪里日落最好看", mine.get("content").getAsString());
        assertEquals("1", mine.get("type").getAsString());
        // The picture was uploaded before the question was posted, so the stored image is a URL
        // under the server's files/ path.
        assertTrue(mine.get("image").getAsString().startsWith(server.baseUrl() + "files/"));
        // The list shows the newest question first.
        AppTestSupport.idleUntil(() -> "洱海边哪里日落最好看".equals(contents(questions.binding.recyclerView).get(0)));

        // a question opens on its answers
        tap(questions.binding.recyclerView, "大理哪家米线好吃", 0);
        Intent toQuestion = AppTestSupport.awaitStartedActivity(main);
        WenWenActivity answers = (WenWenActivity) AppTestSupport.open(toQuestion);
        AppTestSupport.idleUntil(() -> contents(answers.binding.recyclerView).equals(List.of("建新园的凉米线")));
        assertEquals("大理哪家米线好吃", answers.headerView.label.getText().toString());

        // an answer's thread, and my reply to it
        tap(answers.binding.recyclerView, "建新园的凉米线", 1);
        WenWenDetailActivity thread = (WenWenDetailActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(answers));
        ActivityWenWenDetailBinding detail = (ActivityWenWenDetailBinding) thread.binding;
        assertEquals("大理哪家米线好吃", detail.commentView.getText().toString());
        assertEquals("建新园的凉米线", detail.titleView.getText().toString());
        assertEquals("阿鹏", detail.nameView.getText().toString());
        AppTestSupport.idleUntil(() -> contents(detail.rvComment).equals(List.of("要排队吗")));
        detail.inputField.setText("早上九点去就不用");
        detail.replyView.performClick();
        // The thread lists newest first, while the server keeps posting order, so the new reply is
        // at index 1 there.
        AppTestSupport.idleUntil(() -> contents(detail.rvComment).equals(List.of("早上九点去就不用", "要排队吗")));
        JsonObject reply = server.asks.answering(answer).get(1);
        assertEquals(me, reply.get("userId").getAsString());
        assertEquals("3", reply.get("type").getAsString());
        // The input field is emptied once the reply is sent.
        assertEquals("", detail.inputField.getText().toString());

        // my answer to the question, shown when its answers are pulled down
        thread.finish();
        // The empty-text view opens the answer composer, titled 回答问题.
        answers.binding.emptyText.performClick();
        CreateTimelineActivity answering = (CreateTimelineActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(answers));
        assertEquals("回答问题", ((TextView) answering.findViewById(R.id.tv_title)).getText().toString());
        ((EditText) answering.findViewById(R.id.et_content)).setText("喜洲的粑粑配米线");
        answering.binding.publishText.performClick();
        AppTestSupport.idleUntil(answering::isFinishing);
        JsonObject mineAnswer = server.asks.answering(question).get(1);
        assertEquals(me, mineAnswer.get("userId").getAsString());
        assertEquals("2", mineAnswer.get("type").getAsString());
        // A new answer appears only after the list is pulled down, and it is listed first.
        answers.binding.refreshLayout.autoRefresh();
        AppTestSupport.idleUntil(() -> contents(answers.binding.recyclerView).equals(List.of("喜洲的粑粑配米线", "建新园的凉米线")));
    }

    /** Posts a question (parent TOP_LEVEL), answer or reply as the user's app does; returns its id. */
    private static String ask(JsonObject user, String parentId, String type, String content) throws Exception {
        // The JSON mirrors what the app posts, with the title set to the same text as the content.
        JsonObject ask = new JsonObject();
        ask.addProperty("userId", user.get("id").getAsString());
        ask.addProperty("parentId", parentId);
        ask.addProperty("type", type);
        ask.addProperty("content", content);
        ask.addProperty("title", content);
        AppTestSupport.post("health-companion/ask/ins", user.get("token").getAsString(), ask);
        // The new post is taken to be the last child of its parent, which holds because posts here
        // are made one at a time.
        List<JsonObject> asks = AppTestSupport.server().asks.answering(parentId);
        return asks.get(asks.size() - 1).get("id").getAsString();
    }

    /** The texts of the questions, answers or replies listed. */
    private static List<String> contents(RecyclerView list) {
        BaseBindingAdapter<?, ?> adapter = (BaseBindingAdapter<?, ?>) list.getAdapter();
        List<String> contents = new ArrayList<>();
        // A list with no adapter yet yields an empty list, so waits keep polling instead of
        // failing.
        for (int i = 0; adapter != null && i < adapter.getDataSize(); i++) {
            contents.add(((WenWenBean) adapter.getItem(i)).content);
        }
        return contents;
    }

    /** Taps the row of the text (below the list's header rows); rows take taps half a second apart at least. */
    private static void tap(RecyclerView list, String content, int headers) throws InterruptedException {
        // The idle keeps successive taps at least half a second apart.
        AppTestSupport.idle(500);
        // For example, the only answer with one header row maps to position 1; a missing text
        // gives indexOf -1, which lands on the header.
        int position = contents(list).indexOf(content) + headers;
        list.scrollToPosition(position);
        // The scroll must be laid out before the row's view holder exists; without it
        // findViewHolderForAdapterPosition returns null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
