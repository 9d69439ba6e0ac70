/*
 * Handler callback that ignores the message contents and passes the activity's stored image bytes,
 * albumId and resultCallback to AlbumViewModel.uploadVideo.
 */
package app.ui.action;

import android.os.Handler;
import android.os.Message;

import com.welviren.dating.view.user.UserPhotosActivity;

import app.viewmodel.AlbumViewModel;

public class UserPhotoUploadCallback implements Handler.Callback {
    public final UserPhotosActivity activity;

    public UserPhotoUploadCallback(UserPhotosActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        ((AlbumViewModel) UserPhotosActivity.getViewModel(activity)).uploadVideo(UserPhotosActivity.getImageBytes(activity), activity.albumId, activity.resultCallback);
        // Returning false marks the message as not fully handled, so the Handler's own
        // handleMessage still runs afterwards.
        return false;
    }
}
