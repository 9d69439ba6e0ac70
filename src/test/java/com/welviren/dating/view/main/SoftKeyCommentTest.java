package com.welviren.dating.view.main;

import android.app.Activity;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.viewmodel.DiaryViewModel2;
import server.DatingServer;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SoftKeyCommentTest {
    @Test
    public void theCommentInputSendsTheCommentForTheRecordGiven() throws Exception {
        DatingServer server = AppTestSupport.server();
        String me = AppTestSupport.signIn("13970000001", "3").get("id").getAsString();
        // The circle feed's model, which the comment input sends through (the feed lists the
        // record).
        new DiaryViewModel2(AppTestSupport.app());
        String recordId = "diary-of-13970000002";

        SoftKeyActivity.start(recordId, null, null, null, 0, -1);
        Activity input = AppTestSupport.open(AppTestSupport.awaitStartedActivity(null));
        ((EditText) input.findViewById(R.id.et_comment)).setText(" nice walk ");
        input.findViewById(R.id.tv_send).performClick();
        AppTestSupport.idleUntil(input::isFinishing);

        List<JsonObject> comments = server.diaries.comments(recordId);
        assertEquals(1, comments.size());
        assertEquals("nice walk", comments.get(0).get("content").getAsString());
        assertEquals(me, comments.get(0).get("userId").getAsString());
        assertEquals("00000-00000-00000-00000", comments.get(0).get("parentId").getAsString());
    }
}
