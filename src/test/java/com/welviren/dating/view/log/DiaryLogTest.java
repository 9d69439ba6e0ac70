/*
 * Drives the diary screens end to end under Robolectric against the DatingServer from
 * AppTestSupport.server(). Each test first seeds users and diaries, either by posting through the
 * server's API (write, comment, like, favorite) or by storing JSON straight into its maps
 * (column). It then opens a screen by its ARouter path, clicks the views its presenter exposes and
 * checks both the widgets and the server's stored JSON. Anything loaded asynchronously is awaited
 * with idleUntil before its child views are touched. resetViewModelFactory is called after seeding
 * and before the first screen opens. onlyDiaryOf and fields read the saved diary back as plain
 * strings.
 */
package com.welviren.dating.view.log;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.report.ReportActivity;
import com.welviren.dating.viewimpl.LogDetailView;
import com.welviren.dating.viewimpl.PersonLogDetailView;
import com.welviren.dating.viewimpl.ReleaseLogView;
import com.welviren.dating.wxapi.WXEntryActivity;
import com.tencent.mm.WeChat;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.home.FaceFragment;
import server.DatingServer;

import static com.welviren.dating.AppTestSupport.lastDialog;
import static com.welviren.dating.AppTestSupport.rows;
import static com.welviren.dating.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DiaryLogTest {
    /**
     * Writes and saves a draft with type 1, then reopens it with type 2 and the draft's id and
     * publishes it. The draft stores state "1" and permission "4"; after publishing both read "2",
     * while the id, topic, column and picture stay the same.
     */
    @Test
    public void iWriteALogWithPictureTopicAndColumnSaveItAsADraftAndPublishItAfterEditingIt() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13700020101", "3").get("id").getAsString();
        // The column goes straight into the server, so the columnId handed back in the activity
        // result below is one the server already holds; the saved draft is later checked to carry
        // that same id.
        String columnId = column(me, "山水之间");
        // Seeds one picture and grants both storage permissions ahead of the picture step, which
        // runs after the editor opens.
        AppTestSupport.putImage("DCIM", "mountain.png");
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.resetViewModelFactory();

        ReleaseLogActivity editor = (ReleaseLogActivity) AppTestSupport.open(ARouter.getInstance().build("/com/release_log").withInt("type", 1));
        ReleaseLogView view = editor.presenter;
        // Topics load asynchronously; waiting for all 8 keeps the later click on the third row
        // from landing on an empty list.
        AppTestSupport.idleUntil(() -> view.topics.size() == 8);
        view.binding.titleEditor.setText("周末爬山");
        view.richEditor.setHtml("<b>山顶</b>的风景");
        // The first child of styleLayout toggles bold, which shows up as view.boldOn.
        view.styleLayout.getChildAt(0).performClick();
        assertTrue(view.boldOn);

        // Child 8 opens the topic popup, whose list is filled separately, so the wait is on its
        // own 8 children. Row 2 (zero-based) is shown as "健康" after confirming and is saved as
        // personalTopic "topic-3", as the draft check confirms.
        view.styleLayout.getChildAt(8).performClick();
        AppTestSupport.idleUntil(() -> view.topicList.getChildCount() == 8);
        view.topicList.getChildAt(2).performClick();
        view.confirmButton.performClick();
        assertEquals("健康", view.binding.topicText.getText().toString());
        view.popup.dismiss();

        // Child 9 shows a dialog fragment tagged "ReleaseLogView". idle(100) lets the fragment
        // attach so getView is non-null, and its tv_edit button starts the picture picker.
        view.styleLayout.getChildAt(9).performClick();
        AppTestSupport.idle(100);
        ((DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("ReleaseLogView")).getView()
                .findViewById(R.id.tv_edit).performClick();
        // The count predicate accepts any positive number and one picture is chosen, so the grid
        // must end up with exactly one child.
        AppTestSupport.pickPictures(editor, AppTestSupport.awaitStartedActivity(editor), n -> n > 0, 1);
        AppTestSupport.idleUntil(() -> view.binding.pictureVideoList.getChildCount() == 1);

        // The column screen is never run. Its result is injected with receiveResult, carrying
        // columnId, columnName and columnDescribe, and the name must appear in columnText.
        view.binding.columnLayout.performClick();
        Intent toColumns = AppTestSupport.awaitStartedActivity(editor);
        assertEquals(SelectedColumnActivity.class.getName(), toColumns.getComponent().getClassName());
        shadowOf(editor).receiveResult(toColumns, Activity.RESULT_OK, new Intent().putExtra("columnId", columnId)
                .putExtra("columnName", "山水之间").putExtra("columnDescribe", "走过的山"));
        assertEquals("山水之间", view.binding.columnText.getText().toString());

        // Saving finishes the editor. Afterwards the server must hold exactly one diary for this
        // user, with opinion "1", state "1" and permission "4" from the type 1 path.
        withText(view.binding.bottomEditLayout, "保存").performClick();
        AppTestSupport.idleUntil(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        JsonObject draft = onlyDiaryOf(me);
        String logId = draft.get("id").getAsString();
        assertEquals(Arrays.asList("周末爬山", "<b>山顶</b>的风景", "1", "1", "4", "topic-3", columnId),
                fields(draft, "personalHeadline", "personalInformation", "opinion", "state", "permission", "personalTopic", "columnId"));
        // The stored picture is a URL under the server's files/ path, which shows the local image
        // was uploaded and not saved as a device path.
        String picture = draft.getAsJsonArray("personalImages").get(0).getAsString();
        assertTrue(picture.startsWith(server.baseUrl() + "files/"));

        // Type 2 with the saved id loads the draft into a new editor. The wait is on the title
        // because the fields are filled only once that load has completed.
        ReleaseLogActivity again = (ReleaseLogActivity) AppTestSupport.open(ARouter.getInstance().build("/com/release_log")
                .withInt("type", 2).withString("id", logId));
        ReleaseLogView form = again.presenter;
        AppTestSupport.idleUntil(() -> "周末爬山".equals(form.binding.titleEditor.getText().toString()));
        assertEquals(Arrays.asList("<b>山顶</b>的风景", "健康", "山水之间"), Arrays.asList(form.richEditor.getHtml(),
                form.binding.topicText.getText().toString(), form.binding.columnText.getText().toString()));
        // picData holds the reloaded pictures, so the uploaded URL comes back unchanged.
        assertEquals(picture, form.picData.getValue().get(0).picVideo);
        form.binding.titleEditor.setText("周末爬香山");
        assertTrue(withText(form.binding.bottomEditLayout, "发布").isShown());
        // Publishing opens an option picker. Option index 1 is selected and returnData confirms
        // it, after which the published record reads permission "2".
        withText(form.binding.bottomEditLayout, "发布").performClick();
        form.picker.setSelectOptions(1, 0, 0);
        form.picker.returnData();
        AppTestSupport.idleUntil(again::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // onlyDiaryOf still finds a single diary with the same id, so publishing updated the draft
        // instead of adding a second record. fields compares personalImages by its first element.
        JsonObject published = onlyDiaryOf(me);
        assertEquals(Arrays.asList(logId, "周末爬香山", "2", "2", "topic-3", columnId, picture),
                fields(published, "id", "personalHeadline", "state", "permission", "personalTopic", "columnId", "personalImages"));
    }

    /**
     * Another user comments and likes before the owner opens the log, so the owner's screen starts
     * with both counts at 1 and one comment row.
     */
    @Test
    public void iReadMyLogWithItsCommentsCommentWithAnEmojiLikeShareEditAndDeleteIt() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject reader = AppTestSupport.signIn("13700020202", "3");
        JsonObject login = AppTestSupport.signIn("13700020201", "3");
        String me = login.get("id").getAsString();
        // write publishes as the owner. comment and like use the reader's token, which keeps the
        // owner's own like and comment free for the steps below.
        String logId = write(login.get("token").getAsString(), "初夏的荷塘", server.baseUrl() + "files/background-2.jpg");
        comment(reader.get("token").getAsString(), logId, "拍得真好");
        like(reader.get("token").getAsString(), logId);
        AppTestSupport.resetViewModelFactory();

        LogDetailActivity detail = (LogDetailActivity) AppTestSupport.open(ARouter.getInstance().build("/com/log_detail").withString("logId", logId));
        LogDetailView view = detail.presenter;
        AppTestSupport.idleUntil(() -> "初夏的荷塘".equals(view.mainTitleView.getText().toString()));
        assertEquals(Arrays.asList("1", "1"), Arrays.asList(view.commentNumView.getText().toString(), view.likeNumView.getText().toString()));
        assertEquals(Arrays.asList(server.baseUrl() + "files/background-2.jpg"), view.pictures);
        AppTestSupport.idleUntil(() -> comments(view.binding.list).equals(Arrays.asList("拍得真好")));

        // In itemLayout, child 0 reveals the comment bar, child 1 is the like and child 3 is the
        // share, as the clicks below show.
        view.itemLayout.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, view.binding.bottomBar.getVisibility());
        view.binding.commentInput.setText("谢谢");
        // After backIcon is clicked and a short idle passes, the first FaceFragment's grid fills
        // to 21 cells. Tapping cell 0 appends its character, a surrogate pair, to the typed text.
        view.binding.backIcon.performClick();
        AppTestSupport.idle(100);
        RecyclerView faces = ((FaceFragment) view.fragments.get(0)).binding.recyclerView;
        AppTestSupport.idleUntil(() -> faces.getChildCount() == 21);
        faces.getChildAt(0).performClick();
        assertEquals("谢谢\uD83D\uDE00", view.binding.commentInput.getText().toString());
        // Sending through the IME action posts the comment. The view model's list grows to 2 with
        // the new text last, the bar hides, and the server records the owner as its author.
        view.binding.commentInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppTestSupport.idleUntil(() -> detail.viewModel.commentList.getValue().size() == 2);
        assertEquals("谢谢\uD83D\uDE00", detail.viewModel.commentList.getValue().get(1).content);
        assertEquals(View.GONE, view.binding.bottomBar.getVisibility());
        assertEquals(me, server.diaries.comments(logId).get(1).get("userId").getAsString());

        // The like raises the count from the reader's 1 to 2 and swaps in icon_log_good_true. It
        // also sets RESULT_OK, the result the favorites test forwards to its list.
        view.itemLayout.getChildAt(1).performClick();
        AppTestSupport.idleUntil(() -> "2".equals(view.likeNumView.getText().toString()));
        assertTrue(server.diaries.likes(logId, me));
        assertEquals(R.mipmap.icon_log_good_true, shadowOf(view.likeIcon.getDrawable()).getCreatedFromResId());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());

        // WeChat.ACCOUNT_PROPERTY is set only for the share step and cleared in finally, so later
        // tests run without it even if an assertion here fails.
        System.setProperty(WeChat.ACCOUNT_PROPERTY, "wx-account-20");
        try {
            // Child 3 asks for confirmation in a dialog. tv_true confirms, and the started
            // WXEntryActivity intent carries command type WeChat.TYPE_SHARE.
            view.itemLayout.getChildAt(3).performClick();
            AppTestSupport.idle(100);
            lastDialog(detail).getView().findViewById(R.id.tv_true).performClick();
            Intent wechat = AppTestSupport.awaitStartedActivity(detail);
            assertEquals(WXEntryActivity.class.getName(), wechat.getComponent().getClassName());
            assertEquals(WeChat.TYPE_SHARE, wechat.getIntExtra("_wxapi_command_type", 0));
        } finally {
            System.clearProperty(WeChat.ACCOUNT_PROPERTY);
        }

        // Tapping the title opens the editor in edit mode with type 2 and this log's id, the same
        // extras the first test uses to reopen a draft.
        view.binding.titleText.performClick();
        Intent edit = AppTestSupport.awaitStartedActivity(detail);
        assertEquals(ReleaseLogActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("type", 0));
        assertEquals(logId, edit.getStringExtra("id"));

        // iv_right leads to a delete confirmation. Once it is confirmed the screen finishes, the
        // diary is gone from userInfo.diaries and its comments are gone from the server.
        detail.findViewById(R.id.iv_right).performClick();
        AppTestSupport.idle(100);
        lastDialog(detail).getView().findViewById(R.id.tv_true).performClick();
        AppTestSupport.idleUntil(detail::isFinishing);
        assertEquals(null, server.userInfo.diaries.get(logId));
        assertTrue(server.diaries.comments(logId).isEmpty());
    }

    /**
     * Another user's log opens PersonLogDetailActivity. Its counters show empty text, not "0",
     * while there are no comments or likes.
     */
    @Test
    public void iReadAnotherUsersLogCommentLikeAndKeepItAndCanReportIt() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject writer = AppTestSupport.signIn("13700020301", "3");
        String logId = write(writer.get("token").getAsString(), "老年大学开学了", server.baseUrl() + "files/background-3.jpg");
        String me = AppTestSupport.signIn("13700020302", "3").get("id").getAsString();
        AppTestSupport.resetViewModelFactory();

        PersonLogDetailActivity detail = (PersonLogDetailActivity) AppTestSupport.open(ARouter.getInstance()
                .build("/com/log_person_detail").withString("logId", logId));
        PersonLogDetailView view = detail.presenter;
        AppTestSupport.idleUntil(() -> "老年大学开学了".equals(view.mTvTitle.getText().toString()));
        assertEquals(Arrays.asList("", ""), Arrays.asList(view.mTvCommentNum.getText().toString(), view.mTvLikeNum.getText().toString()));

        // the list scrolled to its one row, the empty comment's, which the first comment then fills
        AppTestSupport.idleUntil(() -> view.binding.rvComment.getAdapter().getItemCount() == 2);
        view.binding.rvComment.scrollToPosition(1);
        view.binding.etInput.setText("祝贺");
        view.binding.etInput.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The new entry can show up before its id is set, so the wait checks both the size and a
        // non-null id.
        AppTestSupport.idleUntil(() -> detail.viewModel.commentData.size() == 1 && detail.viewModel.commentData.get(0).id != null);
        assertEquals("祝贺", detail.viewModel.commentData.get(0).content);
        AppTestSupport.idleUntil(() -> comments(view.binding.rvComment).equals(Arrays.asList("祝贺")));
        assertEquals(me, server.diaries.comments(logId).get(0).get("userId").getAsString());

        // ll_item child 1 likes the log. The like count goes to "1", and the comment count, empty
        // before, now reads "1" for the comment just sent.
        view.ll_item.getChildAt(1).performClick();
        AppTestSupport.idleUntil(() -> "1".equals(view.mTvLikeNum.getText().toString()));
        assertEquals("1", view.mTvCommentNum.getText().toString());
        assertEquals(R.mipmap.icon_log_good_true, shadowOf(view.iv_like.getDrawable()).getCreatedFromResId());
        assertTrue(server.diaries.likes(logId, me));

        // Child 2 favorites the log. The wait watches the icon, and then the server's favorites
        // for this user must hold only this id.
        view.ll_item.getChildAt(2).performClick();
        AppTestSupport.idleUntil(() -> R.mipmap.icon_log_collection_true == shadowOf(view.iv_collection.getDrawable()).getCreatedFromResId());
        assertEquals(Arrays.asList(logId), server.diaries.favorites(me));

        // Only the start of ReportActivity is checked; no report is filled in.
        view.binding.tvReport.performClick();
        Intent report = AppTestSupport.awaitStartedActivity(detail);
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
    }

    /**
     * One user writes both logs and another favorites them. The list shows them in reverse order
     * of writing, each with a like count of 0.
     */
    @Test
    public void myFavoriteLogsAreListedOpenedLikedAndSwipedAway() throws Exception {
        DatingServer server = AppTestSupport.server();
        String writer = AppTestSupport.signIn("13700020401", "3").get("token").getAsString();
        String first = write(writer, "春天的花", server.baseUrl() + "files/background-4.jpg");
        String second = write(writer, "秋天的果", server.baseUrl() + "files/background-5.jpg");
        String token = AppTestSupport.signIn("13700020402", "3").get("token").getAsString();
        // server.tokens maps a token to its user id, which gives the favoriting user's id without
        // another request.
        String me = server.tokens.get(token);
        favorite(token, first);
        favorite(token, second);
        AppTestSupport.resetViewModelFactory();

        LogCollectionListActivity favorites = (LogCollectionListActivity) AppTestSupport.open(ARouter.getInstance().build("/com/log_collection"));
        SwipeRecyclerView list = favorites.presenter.recyclerView;
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("秋天的果", "春天的花"), rows(list, R.id.tv_title));
        assertEquals(Arrays.asList("0", "0"), rows(list, R.id.tv_good));

        // Row 0 is the second log. Its intent is opened by hand as a LogDetailActivity so the like
        // can happen there.
        list.getChildAt(0).performClick();
        Intent open = AppTestSupport.awaitStartedActivity(favorites);
        assertEquals(second, open.getStringExtra("logId"));
        LogDetailActivity detail = (LogDetailActivity) AppTestSupport.open(open);
        AppTestSupport.idleUntil(() -> "秋天的果".equals(detail.presenter.mainTitleView.getText().toString()));
        detail.presenter.itemLayout.getChildAt(1).performClick();
        AppTestSupport.idleUntil(() -> server.diaries.likes(second, me));
        // Robolectric does not pass results between activities by itself, so the detail screen's
        // result code is handed to the list with receiveResult. The list then shows the second
        // log's count as 1.
        shadowOf(favorites).receiveResult(open, shadowOf(detail).getResultCode(), null);
        AppTestSupport.idleUntil(() -> rows(list, R.id.tv_good).equals(Arrays.asList("1", "0")));

        // smoothOpenRightMenu animates, so the looper is advanced a full second so row 1's swipe
        // menu is laid out before its delete text is looked up.
        list.smoothOpenRightMenu(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView delete = withText((ViewGroup) list.getChildAt(1), "删除");
        ((View) delete.getParent()).performClick();
        // Removing row 1, the first log, leaves only the second one, both on screen and in the
        // server's favorites.
        AppTestSupport.idleUntil(() -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("秋天的果"), rows(list, R.id.tv_title));
        assertEquals(Arrays.asList(second), server.diaries.favorites(me));
    }

    /** Writes a published log with the picture through the backend stand-in as the token's user; returns its id. */
    private static String write(String token, String title, String picture) throws Exception {
        JsonObject log = new JsonObject();
        log.addProperty("personalHeadline", title);
        log.addProperty("personalInformation", "<p>" + title + "</p>");
        JsonArray pictures = new JsonArray();
        pictures.add(picture);
        log.add("personalImages", pictures);
        log.addProperty("state", "2");
        AppTestSupport.post("health-companion/PersonalDiary/addDiary", token, log);
        // The id is looked up by title afterwards, so titles must be unique within a test.
        return AppTestSupport.diaryId(title);
    }

    /**
     * Posts a comment as the token's user on the given diary, always with the same parentId
     * constant.
     */
    private static void comment(String token, String logId, String text) throws Exception {
        JsonObject comment = new JsonObject();
        comment.addProperty("diaryId", logId);
        comment.addProperty("content", text);
        comment.addProperty("parentId", "00000-00000-00000-00000");
        AppTestSupport.post("health-companion/PersonalDiary/comment", token, comment);
    }

    /**
     * like and favorite send only the log id as "id"; the acting user comes from the token, as the
     * later checks by user id show.
     */
    private static void like(String token, String logId) throws Exception {
        JsonObject like = new JsonObject();
        like.addProperty("id", logId);
        AppTestSupport.post("health-companion/PersonalDiary/like", token, like);
    }

    private static void favorite(String token, String logId) throws Exception {
        JsonObject favorite = new JsonObject();
        favorite.addProperty("id", logId);
        AppTestSupport.post("health-companion/PersonalDiary/favorite", token, favorite);
    }

    /** The comments a detail screen's list shows (its rows after the header). */
    private static List<String> comments(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView content = list.getChildAt(i).findViewById(R.id.tv_content);
            if (content != null && content.getVisibility() == View.VISIBLE && list.getChildAt(i).findViewById(R.id.cl_item).getVisibility() == View.VISIBLE) {
                texts.add(content.getText().toString());
            }
        }
        return texts;
    }

    /** Puts a column of the user straight into the server's columns; returns its id. */
    private static String column(String userId, String name) throws Exception {
        JsonObject column = new JsonObject();
        column.addProperty("userId", userId);
        column.addProperty("columnName", name);
        // keep stores the object in userInfo.columns and returns it with its id filled in.
        return AppTestSupport.server().userInfo.keep(AppTestSupport.server().userInfo.columns, column).get("id").getAsString();
    }

    /**
     * Scans every stored diary for the user's. The assertEquals fails as soon as a second one
     * turns up, so a non-null result means exactly one and null means none.
     */
    private static JsonObject onlyDiaryOf(String userId) throws Exception {
        JsonObject found = null;
        for (JsonObject diary : AppTestSupport.server().userInfo.diaries.values()) {
            if (userId.equals(diary.get("userId").getAsString())) {
                assertEquals(null, found);
                found = diary;
            }
        }
        return found;
    }

    /** The document's fields as text; a list's first item. */
    private static List<String> fields(JsonObject document, String... keys) {
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            // An array value yields its first element, so a personalImages list holding one URL
            // compares as that URL. A missing key throws.
            values[i] = document.get(keys[i]).isJsonArray() ? document.getAsJsonArray(keys[i]).get(0).getAsString()
                    : document.get(keys[i]).getAsString();
        }
        return Arrays.asList(values);
    }
}
