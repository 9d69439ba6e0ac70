/*
 * On any message, ignoring its contents, collects the stored media bytes, the id saved in
 * SpHelper, the media type turned into a string, and the cover path, name and description from the
 * activity, and passes them with the activity to ReleaseLogPresenter.releaseLog.
 */
package app.log.listener;

import android.os.Handler;
import android.os.Message;

import app.common.util.SpHelper;
import app.viewmodel.ReleaseLogPresenter;

import com.welviren.dating.view.log.ReleaseLogActivity;

public class ReleaseLogHandlerCallback implements Handler.Callback {
    public final ReleaseLogActivity activity;

    public ReleaseLogHandlerCallback(ReleaseLogActivity releaseLogActivity) {
        this.activity = releaseLogActivity;
    }

    @Override
    public boolean handleMessage(Message message) {
        ((ReleaseLogPresenter) ReleaseLogActivity.getPresenterRef(activity)).releaseLog(ReleaseLogActivity.getImageBytes(activity),
                SpHelper.getInstance().getStringOrNull(activity, "id"), "" + ReleaseLogActivity.getMediaType(activity), ReleaseLogActivity.getCoverPath(activity),
                ReleaseLogActivity.getCoverName(activity), ReleaseLogActivity.getCoverDescribe(activity), activity);
        // Returning false tells the Handler the callback did not fully handle the message, so the
        // Handler's own handleMessage still runs afterwards.
        return false;
    }
}
