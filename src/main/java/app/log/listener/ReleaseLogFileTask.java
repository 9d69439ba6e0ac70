/*
 * Reads the file at activity.videoPath into bytes, stores them on the activity with setImageBytes,
 * then sends an empty Message to the activity's handler as the signal that the bytes are in place.
 */
package app.log.listener;

import android.os.Message;

import app.common.util.FileUtils;

import com.welviren.dating.view.log.ReleaseLogActivity;

import java.io.File;

public class ReleaseLogFileTask implements Runnable {
    public final ReleaseLogActivity activity;

    public ReleaseLogFileTask(ReleaseLogActivity releaseLogActivity) {
        this.activity = releaseLogActivity;
    }

    @Override
    public void run() {
        ReleaseLogActivity.setImageBytes(activity, FileUtils.readFile(new File(activity.videoPath)));
        Message message = Message.obtain();
        ReleaseLogActivity.getHandler(activity).sendMessage(message);
    }
}
