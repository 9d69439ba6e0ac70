/*
 * A Robolectric test posts a text-and-pictures entry from the circle tab, then checks both the
 * server's diary record and the feed's first row. A neighbour's diary is added first so that the
 * feed has content to wait for. The test then opens main tab 1, taps the tab's icon to reach the
 * compose screen, types padded text, picks two gallery pictures and publishes. At each step it
 * polls the in-process DatingServer and the feed adapter until the change lands.
 */
package com.welviren.dating.view.timeline;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.component.MediaRecycleViewAdd;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.MediaPostItemBindingImpl;
import app.databinding.TabBaseBinding;
import app.home.TimelineFragment;
import app.home.TimelineTabFragment;
import server.DatingServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateTimelineTest {
    @Test
    public void iPostTextAndPicturesToTheCircleAndThePostShowsInTheFeed() throws Exception {
        DatingServer server = AppTestSupport.server();
        JsonObject neighbour = new JsonObject();
        neighbour.addProperty("personalInformation", "早市的豆浆");
        AppTestSupport.post("health-companion/PersonalDiary/addDiary", AppTestSupport.signIn("13970002102", "3").get("token").getAsString(), neighbour);
        String me = AppTestSupport.signIn("13970002101", "3").get("id").getAsString();
        AppTestSupport.putImage("DCIM", "lake.png");
        AppTestSupport.putImage("DCIM", "boat.png");
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppTestSupport.openMainTab(1);
        TimelineTabFragment tab = (TimelineTabFragment) main.fragments.get(1);
        TimelineFragment feed = (TimelineFragment) tab.fragments[0];
        AppTestSupport.idleUntil(() -> feed.adapter != null && feed.adapter.getItemCount() > 0);
        // Feed size before posting, used to predict the size after.
        int shown = feed.adapter.getItemCount();
        ((TabBaseBinding) tab.binding).tabIcon.performClick();
        CreateTimelineActivity screen = (CreateTimelineActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(main));
        assertEquals("发布圈子", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        ((EditText) screen.findViewById(R.id.et_content)).setText("  湖边划船  ");
        MediaRecycleViewAdd media = screen.findViewById(R.id.rv);
        AppTestSupport.idle(500);
        // The first media cell opens the picture picker, which allows up to nine.
        media.getChildAt(0).performClick();
        Intent toPicker = AppTestSupport.awaitStartedActivity(screen);
        assertEquals(9, toPicker.getIntExtra("picNum", 0));
        AppTestSupport.pickPictures(screen, toPicker, n -> n >= 2, 2);
        // Three cells: the two picked pictures and the cell that opened the picker.
        AppTestSupport.idleUntil(() -> media.getChildCount() == 3);

        screen.binding.publishText.performClick();
        AppTestSupport.idleUntil(screen::isFinishing);
        JsonObject post = null;
        // Keeps the last diary by this user; only one is expected, and if publishing failed post
        // stays null and the next assertion throws.
        for (JsonObject diary : server.userInfo.diaries.values()) {
            if (me.equals(diary.get("userId").getAsString())) {
                post = diary;
            }
        }
        // The typed text had spaces around it, so the stored text is the trimmed form.
        assertEquals("湖边划船", post.get("personalInformation").getAsString());
        JsonArray pictures = post.getAsJsonArray("personalImages");
        assertEquals(2, pictures.size());
        // Pictures are uploaded, so their URLs point at the server's files path.
        assertTrue(pictures.get(0).getAsString().startsWith(server.baseUrl() + "files/"));

        String postId = post.get("id").getAsString();
        // The new post must reach the top of the feed.
        AppTestSupport.idleUntil(() -> postId.equals(((MapLogBean.MapLogBeanItem) feed.adapter.getItem(0)).id));
        // The feed shows at most ten items: with 3 shown before it shows 4 after, and with 10
        // shown it stays at 10.
        assertEquals(Math.min(shown + 1, 10), feed.adapter.getItemCount());
        RecyclerView list = feed.binding.recyclerView;
        // The row is checked only once its inner media grid shows both pictures.
        AppTestSupport.idleUntil(() -> list.getChildCount() > 0
                && ((MediaPostItemBindingImpl) DataBindingUtil.getBinding(list.getChildAt(0))).mediaRecycler.getChildCount() == 2);
        MediaPostItemBindingImpl row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("湖边划船", row.detailText.getText().toString());
    }
}
