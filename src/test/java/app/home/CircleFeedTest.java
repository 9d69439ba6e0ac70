package app.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.CommentListTextView;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.view.main.MainActivity;
import com.welviren.dating.view.main.SoftKeyActivity;
import com.welviren.dating.view.user.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.databinding.MediaPostItemBindingImpl;
import app.dialog.ConfirmDialog;
import app.ui.listener.CommentReplySpan;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CircleFeedTest {
    @Test
    public void theFeedPagesEveryonesPostsAndILikeCommentReplyDeleteMyCommentAndOpenTheAuthor() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject other = user("13970002002", "山风", "2");
        List<String> posts = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            posts.add(post(other, "第" + i + "天的风景"));
        }
        String friendsOnly = post(other, "只给朋友看的风景");
        // Permission 2 is set on the server's copy after posting, and the feed must leave this
        // post out (checked below).
        server.userInfo.diaries.get(friendsOnly).addProperty("permission", "2");
        String hers = posts.get(0);
        // The author comments on her own first post before 老李 signs in, so this becomes comment 0
        // of that post, the one replied to further on.
        JsonObject comment = new JsonObject();
        comment.addProperty("diaryId", hers);
        comment.addProperty("content", "山顶的云");
        AppTestSupport.post("health-companion/PersonalDiary/comment", other.get("token").getAsString(), comment);
        // Signed in last, so the app's stored session is 老李's and every like and comment below is
        // his.
        JsonObject login = user("13970002001", "老李", "1");
        String me = login.get("id").getAsString();
        posts.add(post(login, "我的第一条圈子"));

        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = AppTestSupport.openMainTab(1);
        TimelineFragment feed = (TimelineFragment) ((TimelineTabFragment) main.fragments.get(1)).fragments[0];
        // The first page holds ten rows, so loading more must bring in the rest of the twelve
        // posts (eleven of hers and his own).
        AppTestSupport.idleUntil(() -> feed.adapter != null && feed.adapter.getItemCount() == 10);
        feed.binding.refreshLayout.autoLoadMore();
        AppTestSupport.idleUntil(() -> rows(feed).containsAll(posts));
        assertTrue(rows(feed).size() >= 12);
        assertFalse(rows(feed).contains(friendsOnly));

        tap(row(feed, hers).findViewById(R.id.tv_like));
        // Both the server's like record and the row's praise text, which names the liker, must
        // change.
        AppTestSupport.idleUntil(() -> server.diaries.likes(hers, me) && binding(feed, hers).praiseText.getText().toString().contains("老李"));

        tap(row(feed, hers).findViewById(R.id.tv_coment));
        send(main, "真美");
        AppTestSupport.idleUntil(() -> text(row(feed, hers), R.id.tv_comment_list).contains("老李：真美"));
        // Index 1, because the author's comment is index 0 and this one was added after it.
        assertEquals("真美", server.diaries.comments(hers).get(1).get("content").getAsString());
        // the comment shown at once carries today's date; a plain comment colours no "回复"
        List<LogCommentBean.LogCommentBeanItem> shown = ((MapLogBean.MapLogBeanItem) feed.adapter.getItem(rows(feed).indexOf(hers))).commentDiaryTreeRespDto;
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), shown.get(shown.size() - 1).date);
        Spanned lines = (Spanned) ((TextView) row(feed, hers).findViewById(R.id.tv_comment_list)).getText();
        int plain = lines.toString().indexOf("老李：真美");
        assertEquals(0, lines.getSpans(plain, plain + "老李：真美".length(), ForegroundColorSpan.class).length);

        // Tapping her comment line opens the input as a reply, and the server must keep it as
        // comment 2 with comment 0's id as its parent.
        tapComment(feed, hers, "山风：山顶的云");
        send(main, "谢谢分享");
        AppTestSupport.idleUntil(() -> text(row(feed, hers), R.id.tv_comment_list).contains("老李回复山风：谢谢分享"));
        JsonObject reply = server.diaries.comments(hers).get(2);
        assertEquals(server.diaries.comments(hers).get(0).get("id"), reply.get("parentId"));

        // Tapping his own comment line shows a ConfirmDialog, whose yes button is pressed once the
        // dialog has had 100 ms to show.
        tapComment(feed, hers, "老李：真美");
        AppTestSupport.idle(100);
        for (Fragment dialog : main.getSupportFragmentManager().getFragments()) {
            if (dialog instanceof ConfirmDialog) {
                dialog.getView().findViewById(R.id.tv_true).performClick();
            }
        }
        // Deleting leaves two comments (hers and the reply), and the reply line, which does not
        // contain 真美, must stay.
        AppTestSupport.idleUntil(() -> server.diaries.comments(hers).size() == 2
                && !text(row(feed, hers), R.id.tv_comment_list).contains("真美"));
        assertTrue(text(row(feed, hers), R.id.tv_comment_list).contains("老李回复山风：谢谢分享"));

        // The avatar must start the author's profile screen with her id as the id extra.
        tap(row(feed, hers).findViewById(R.id.iv_header));
        Intent author = AppTestSupport.awaitStartedActivity(main);
        assertEquals(UserInfoActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(other.get("id").getAsString(), author.getStringExtra("id"));
    }

    /** Signs the phone's user in with the name and sex given (the app keeps the last one signed in). */
    private static JsonObject user(String phone, String nickname, String gender) throws Exception {
        String id = AppTestSupport.signIn(phone, "3").get("id").getAsString();
        AppTestSupport.server().users.get(id).addProperty("nickname", nickname);
        AppTestSupport.server().users.get(id).addProperty("gender", gender);
        return AppTestSupport.signIn(phone, "3");
    }

    /** Posts a log to the circle as the user's app does; returns its id. */
    private static String post(JsonObject user, String text) throws Exception {
        JsonObject diary = new JsonObject();
        diary.addProperty("personalInformation", text);
        diary.addProperty("opinion", "0");
        diary.addProperty("permission", "1");
        AppTestSupport.post("health-companion/PersonalDiary/addDiary", user.get("token").getAsString(), diary);
        // The add call's reply is not read, so the id is found by the post's text among the
        // server's diaries; each text passed must be unique, and no match fails the test with the
        // text.
        for (JsonObject kept : AppTestSupport.server().userInfo.diaries.values()) {
            if (text.equals(kept.get("personalInformation").getAsString())) {
                return kept.get("id").getAsString();
            }
        }
        throw new AssertionError(text);
    }

    /** The ids of the feed's rows. */
    private static List<String> rows(TimelineFragment feed) {
        // Every adapter item is cast to a MapLogBeanItem, and ids keep adapter order, so an index
        // here is an adapter position.
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < feed.adapter.getItemCount(); i++) {
            ids.add(((MapLogBean.MapLogBeanItem) feed.adapter.getItem(i)).id);
        }
        return ids;
    }

    /** The row showing the post, scrolled into view. */
    private static View row(TimelineFragment feed, String postId) {
        int position = rows(feed).indexOf(postId);
        RecyclerView list = feed.binding.recyclerView;
        // findViewHolderForAdapterPosition only returns a holder for a row that is laid out, hence
        // the scroll and the idle first.
        list.scrollToPosition(position);
        // lets the list lay the row out and end its change animations
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view of a row; the list takes a row's taps half a second apart at least. */
    private static void tap(View view) throws InterruptedException {
        AppTestSupport.idle(500);
        view.performClick();
    }

    private static MediaPostItemBindingImpl binding(TimelineFragment feed, String postId) {
        return DataBindingUtil.getBinding(row(feed, postId));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the text of the row's comment line that starts so. */
    private static void tapComment(TimelineFragment feed, String postId, String line) {
        CommentListTextView comments = row(feed, postId).findViewById(R.id.tv_comment_list);
        Spanned text = (Spanned) comments.getText();
        int start = text.toString().indexOf(line);
        // A line that is not shown fails here rather than as an index error below.
        assertFalse(start < 0);
        // The reply span is looked up over the line's last character only; if none covers it,
        // spans[0] fails.
        CommentReplySpan[] spans = text.getSpans(start + line.length() - 1, start + line.length(), CommentReplySpan.class);
        spans[0].onClick(comments);
    }

    /** Writes the text in the comment input the feed opened and sends it. */
    private static void send(Activity from, String text) throws Exception {
        // The feed starts the input as its own activity, which is built here from the started
        // intent; the caller then awaits the row's text once the input is finishing.
        Intent intent = AppTestSupport.awaitStartedActivity(from);
        assertEquals(SoftKeyActivity.class.getName(), intent.getComponent().getClassName());
        Activity input = AppTestSupport.open(intent);
        ((EditText) input.findViewById(R.id.et_comment)).setText(text);
        input.findViewById(R.id.tv_send).performClick();
        AppTestSupport.idleUntil(input::isFinishing);
    }
}
