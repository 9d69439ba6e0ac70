/*
 * Callback reporting an uploaded PhotoListBean and, separately, that uploading has finished.
 */
package app.callback;

import com.welviren.dating.model.PhotoListBean;

public interface PhotoUploadListener {
    void onPhotoUploaded(PhotoListBean bean);
    void onPhotoUploadFinished();
}
