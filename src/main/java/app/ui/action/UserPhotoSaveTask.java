/*
 * Reads the whole file at path into bytes, stores them on the activity with setImageBytes, then
 * sends an empty Message to the activity's handler.
 */
package app.ui.action;

import android.os.Message;

import com.welviren.dating.view.user.UserPhotosActivity;

import app.common.util.FileUtils;

import java.io.File;

public class UserPhotoSaveTask implements Runnable {
    public final String path;
    public final UserPhotosActivity activity;

    public UserPhotoSaveTask(UserPhotosActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        // The bytes are stored before the message is sent, so code handling the message can read
        // them back through getImageBytes.
        UserPhotosActivity.setImageBytes(activity, FileUtils.readBytes(new File(path)));
        Message msg = Message.obtain();
        UserPhotosActivity.getHandler(activity).sendMessage(msg);
    }
}
