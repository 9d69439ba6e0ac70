/*
 * Checks that the timeline tab's plus button opens a chooser, and that its two entries lead to
 * different editors depending on the selected inner tab. A user is signed in and location
 * permissions are granted before the main screen opens at tab 1. The helper choose taps the plus
 * and finds the dialog by its fragment tag. After each choice, the test waits for the intent the
 * app starts.
 */
package app.main.listener;

import android.Manifest;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.welviren.dating.AppTestSupport;
import com.welviren.dating.R;
import com.welviren.dating.view.log.ReleaseLogActivity;
import com.welviren.dating.view.main.MainActivity;
import com.welviren.dating.view.timeline.CreateTimelineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.databinding.TabBaseBinding;
import app.home.TimelineTabFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateArticleDialogTest {
    @Test
    public void onTheTopicAndQuestionPagesThePlusOffersAnArticleOrAQuestion() throws Exception {
        // Signing in first stores the session in preferences, so the main screen opens as this
        // user.
        AppTestSupport.signIn("13970002311", "3");
        // The grant goes to the application returned by app(), so it applies to this test's
        // application and ARouter points at it too.
        shadowOf(AppTestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = AppTestSupport.openMainTab(1);
        TimelineTabFragment tab = (TimelineTabFragment) main.fragments.get(1);
        TabBaseBinding tabs = (TabBaseBinding) tab.binding;

        // The plus is tapped only after inner tab 1 is selected, so the chooser opens from that
        // page.
        tabs.tabLayout.getTabAt(1).select();
        CreateArticleDialog chooser = choose(tab, tabs);
        chooser.binding.articleView.performClick();
        Intent editor = AppTestSupport.awaitStartedActivity(main);
        assertEquals(ReleaseLogActivity.class.getName(), editor.getComponent().getClassName());
        // The editor learns what to write from the int extra type. The fallback here is 0, so a
        // missing extra fails the check.
        assertEquals(1, editor.getIntExtra("type", 0));
        // Dismissing the dialog takes looper turns, so about 100 ms of idling comes before the
        // check that it is no longer added.
        AppTestSupport.idle(100);
        assertFalse(chooser.isAdded());

        tabs.tabLayout.getTabAt(2).select();
        // A new chooser is looked up on tab 2. Its other entry starts CreateTimelineActivity,
        // which is then built so its title and hint can be read.
        choose(tab, tabs).binding.wenwenView.performClick();
        CreateTimelineActivity question = (CreateTimelineActivity) AppTestSupport.open(AppTestSupport.awaitStartedActivity(main));
        assertEquals("发布问题", ((TextView) question.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("写问题...", ((EditText) question.findViewById(R.id.et_content)).getHint().toString());
    }

    /** Taps the tab bar's plus and returns the chooser it shows. */
    private static CreateArticleDialog choose(TimelineTabFragment tab, TabBaseBinding tabs) throws InterruptedException {
        // Idling before and after the tap lets the tab selection settle and the dialog's fragment
        // transaction commit. Without it, findFragmentByTag would find nothing.
        AppTestSupport.idle(100);
        tabs.tabIcon.performClick();
        AppTestSupport.idle(100);
        return (CreateArticleDialog) tab.getChildFragmentManager().findFragmentByTag("article");
    }
}
