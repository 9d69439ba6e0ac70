/*
 * Tests personal log columns against the test server. The first test lists a column's logs, opens
 * one, starts a new log in the column, deletes a log and then deletes the column. The second
 * creates and edits a column with a cover and a permission. The third chooses a column from the
 * log editor. Columns and logs are seeded by posting to the server through column and write, and
 * screens are opened by ARouter paths. Screens opened from one another are separate Robolectric
 * activities, so results are handed back with receiveResult where a screen needs them.
 */
package com.welviren.dating.view.log;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.viewimpl.LogColumnView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.DatingServer;

import static com.welviren.dating.AppTestSupport.lastDialog;
import static com.welviren.dating.AppTestSupport.rows;
import static com.welviren.dating.AppTestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tall screen, so that a column's page shows more than one log. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ColumnTest {
    @Test
    public void myColumnListsItsLogsWhichIDeleteWriteIntoAndDeleteTheColumn() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject login = AppTestSupport.signIn("13700021101", "3");
        String me = login.get("id").getAsString();
        String token = login.get("token").getAsString();
        // The third log is written outside the column, so the column page lists only two; logs are
        // written a second apart and the page shows the newer one first.
        String columnId = column(token, me, "山水之间", "走过的山");
        String first = write(token, "香山红叶", columnId);
        String second = write(token, "泰山日出", columnId);
        write(token, "不在专栏里", null);
        AppTestSupport.resetViewModelFactory();

        LogColumnActivity page = (LogColumnActivity) AppTestSupport.open(ARouter.getInstance().build("/com/column")
                .withString("userId", me).withString("logId", columnId));
        LogColumnView view = page.presenter;
        SwipeRecyclerView list = view.binding.recyclerView;
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("山水之间", "走过的山"), Arrays.asList(view.titleView.getText().toString(), view.binding.actionText.getText().toString()));
        // Newest first: second is on top and first is below it.
        assertEquals(Arrays.asList("泰山日出", "香山红叶"), rows(list, R.id.tv_title));

        // Row 0 is the newer log, so its detail screen receives second's id.
        list.getChildAt(0).performClick();
        Intent open = AppTestSupport.awaitStartedActivity(page);
        assertEquals(LogDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(second, open.getStringExtra("logId"));

        // signText starts the log editor with this column already chosen, shown by its id and its
        // name.
        view.binding.signText.performClick();
        Intent toEditor = AppTestSupport.awaitStartedActivity(page);
        ReleaseLogActivity editor = (ReleaseLogActivity) AppTestSupport.open(toEditor);
        assertEquals(Arrays.asList(columnId, "山水之间"), Arrays.asList(editor.presenter.columnId, editor.presenter.binding.columnText.getText().toString()));

        // Row 1 holds the older log. Its swipe menu is opened and the looper runs for a second so
        // the menu is open before the delete item, found by its text, is tapped through its
        // parent.
        list.smoothOpenRightMenu(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) withText((ViewGroup) list.getChildAt(1), "删除").getParent()).performClick();
        // Deleting finishes the page, and only first is gone from the server.
        AppTestSupport.idleUntil(page::isFinishing);
        assertFalse(server.userInfo.diaries.containsKey(first));
        assertTrue(server.userInfo.diaries.containsKey(second));

        // A fresh page shows the one log left; the right icon asks to delete the column, and
        // tv_true in the latest dialog confirms.
        LogColumnActivity again = (LogColumnActivity) AppTestSupport.open(ARouter.getInstance().build("/com/column")
                .withString("userId", me).withString("logId", columnId));
        AppTestSupport.idleUntil(() -> again.presenter.binding.recyclerView.getChildCount() == 1);
        again.findViewById(R.id.iv_right).performClick();
        AppTestSupport.idle(100);
        lastDialog(again).getView().findViewById(R.id.tv_true).performClick();
        AppTestSupport.idleUntil(again::isFinishing);
        assertFalse(server.userInfo.columns.containsKey(columnId));
        // Deleting the column keeps its logs but removes their columnId.
        assertFalse(server.userInfo.diaries.get(second).has("columnId"));
    }

    @Test
    public void iCreateAColumnWithNameDescriptionAndCoverThenEditIt() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject login = AppTestSupport.signIn("13700021201", "3");
        String me = login.get("id").getAsString();
        // The image is put into DCIM and storage permissions are granted, so the cover chooser has
        // a picture to offer.
        AppTestSupport.putImage("DCIM", "lake.png");
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppTestSupport.resetViewModelFactory();

        SelectedColumnActivity columns = (SelectedColumnActivity) AppTestSupport.open(ARouter.getInstance().build("/com/selected"));
        // rootLayout starts the edit screen in create mode; opened from a column page later, the
        // same screen shows the edit title.
        columns.presenter.binding.rootLayout.performClick();
        Intent toCreate = AppTestSupport.awaitStartedActivity(columns);
        LogColumnEditActivity create = (LogColumnEditActivity) AppTestSupport.open(toCreate);
        assertEquals("创建专栏", create.presenter.titleView.getText().toString());
        create.presenter.binding.headerLayout.performClick();
        AppTestSupport.pickPicture(create, AppTestSupport.awaitStartedActivity(create), n -> n > 0, 0);
        create.presenter.binding.nameInput.setText("湖边散步");
        create.presenter.binding.detailInput.setText("每天傍晚绕湖一圈");
        // Saving first shows a permission picker. Option index 1 stores permission 2 here and
        // index 3 stores 4 below, so in both cases the stored value is the index plus one.
        create.presenter.binding.saveText.performClick();
        create.presenter.picker.setSelectOptions(1, 0, 0);
        create.presenter.picker.returnData();
        AppTestSupport.idleUntil(create::isFinishing);
        // The new column's id is unknown, so it is found by owner; get throws if the save never
        // reached the server.
        JsonObject column = server.userInfo.columns.values().stream().filter(kept -> me.equals(kept.get("userId").getAsString())).findFirst().get();
        String columnId = column.get("id").getAsString();
        String cover = column.get("columnPic").getAsString();
        // The cover was uploaded, so columnPic points under the server's files path.
        assertTrue(cover.startsWith(server.baseUrl() + "files/"));
        assertEquals(Arrays.asList("湖边散步", "每天傍晚绕湖一圈", "2"), fields(column, "columnName", "columnDescribe", "permission"));
        // The list screen reloads only once its result is delivered; no data intent is passed.
        shadowOf(columns).receiveResult(toCreate, shadowOf(create).getResultCode(), null);
        AppTestSupport.idleUntil(() -> columns.presenter.binding.recyclerView.getChildCount() == 1);
        assertEquals(Arrays.asList("湖边散步"), rows(columns.presenter.binding.recyclerView, R.id.tv_name));

        LogColumnActivity page = (LogColumnActivity) AppTestSupport.open(ARouter.getInstance().build("/com/column")
                .withString("userId", me).withString("logId", columnId));
        AppTestSupport.idleUntil(() -> "湖边散步".equals(page.presenter.titleView.getText().toString()));
        // nameText opens the edit screen for this column, which loads its fields after opening,
        // hence the wait.
        page.presenter.binding.nameText.performClick();
        Intent toEdit = AppTestSupport.awaitStartedActivity(page);
        LogColumnEditActivity edit = (LogColumnEditActivity) AppTestSupport.open(toEdit);
        assertEquals("编辑专栏", edit.presenter.titleView.getText().toString());
        AppTestSupport.idleUntil(() -> "湖边散步".equals(edit.presenter.binding.nameInput.getText().toString()));
        assertEquals("每天傍晚绕湖一圈", edit.presenter.binding.detailInput.getText().toString());
        edit.presenter.binding.detailInput.setText("每天清晨绕湖一圈");
        edit.presenter.binding.saveText.performClick();
        edit.presenter.picker.setSelectOptions(3, 0, 0);
        edit.presenter.picker.returnData();
        AppTestSupport.idleUntil(edit::isFinishing);
        // The cover was not touched during the edit, so columnPic stays the URL saved at creation.
        assertEquals(Arrays.asList("湖边散步", "每天清晨绕湖一圈", cover, "4"), fields(server.userInfo.columns.get(columnId),
                "columnName", "columnDescribe", "columnPic", "permission"));
        shadowOf(page).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        // Once the result is delivered, the column page reloads and shows the new description.
        AppTestSupport.idleUntil(() -> "每天清晨绕湖一圈".equals(page.presenter.binding.actionText.getText().toString()));
    }

    @Test
    public void iChooseAColumnForTheLogIAmWritingAndTheEditorShowsIt() throws Exception {
        JsonObject login = AppTestSupport.signIn("13700021301", "3");
        String token = login.get("token").getAsString();
        // Of the two columns, the later one (chosen) is listed first and comes checked, while the
        // other is unchecked.
        column(token, login.get("id").getAsString(), "书法练习", "每周一帖");
        String chosen = column(token, login.get("id").getAsString(), "花鸟鱼虫", "阳台上的小天地");
        AppTestSupport.resetViewModelFactory();

        ReleaseLogActivity editor = (ReleaseLogActivity) AppTestSupport.open(ARouter.getInstance().build("/com/release_log").withInt("type", 1));
        editor.presenter.binding.columnLayout.performClick();
        Intent toColumns = AppTestSupport.awaitStartedActivity(editor);
        SelectedColumnActivity columns = (SelectedColumnActivity) AppTestSupport.open(toColumns);
        RecyclerView list = columns.presenter.binding.recyclerView;
        AppTestSupport.idleUntil(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("花鸟鱼虫", "书法练习"), rows(list, R.id.tv_name));
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.iv_selected)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.iv_selected)).isChecked());

        // A tap picks the column and finishes the list at once, so no idle is needed before
        // checking isFinishing; the result intent carries the id and name back to the editor.
        list.getChildAt(0).performClick();
        assertTrue(columns.isFinishing());
        shadowOf(editor).receiveResult(toColumns, shadowOf(columns).getResultCode(), shadowOf(columns).getResultIntent());
        assertEquals(Arrays.asList(chosen, "花鸟鱼虫"), Arrays.asList(editor.presenter.columnId, editor.presenter.binding.columnText.getText().toString()));
    }

    /** Creates a column as the token's user through the backend stand-in, a second before the next; returns its id. */
    private static String column(String token, String userId, String name, String description) throws Exception {
        JsonObject column = new JsonObject();
        column.addProperty("columnName", name);
        column.addProperty("columnDescribe", description);
        column.addProperty("permission", "4");
        column.addProperty("userId", userId);
        AppTestSupport.post("health-companion/PersonalDiary/addColumn", token, column);
        // The pause keeps creation times apart, so lists sorted by time have a fixed order.
        Thread.sleep(1100);
        // The id is found by scanning all columns for the name; a later match overwrites an
        // earlier one, and null is returned if none was saved.
        String id = null;
        for (JsonObject kept : AppTestSupport.server().userInfo.columns.values()) {
            id = name.equals(kept.get("columnName").getAsString()) ? kept.get("id").getAsString() : id;
        }
        return id;
    }

    /** Writes a published article into the column (none: outside any) as the token's user, a second before the next; returns its id. */
    private static String write(String token, String title, String columnId) throws Exception {
        JsonObject log = new JsonObject();
        log.addProperty("personalHeadline", title);
        log.addProperty("personalInformation", "<p>" + title + "</p>");
        log.addProperty("opinion", "1");
        log.addProperty("state", "2");
        // With a null columnId, Gson sets the property to JSON null rather than leaving it out.
        log.addProperty("columnId", columnId);
        AppTestSupport.post("health-companion/PersonalDiary/addDiary", token, log);
        Thread.sleep(1100);
        // The new log's id is looked up afterwards by its title.
        return AppTestSupport.diaryId(title);
    }

    /** The document's fields as text. */
    private static List<String> fields(JsonObject document, String... keys) {
        // Every key must be present; get returns null for a missing key and getAsString then
        // throws.
        List<String> values = new ArrayList<>();
        for (String key : keys) {
            values.add(document.get(key).getAsString());
        }
        return values;
    }
}
