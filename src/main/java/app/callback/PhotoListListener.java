/*
 * Callback for photo data: a loaded list, one picture or video detail with its position, and an
 * action result message tagged with an int type.
 */
package app.callback;

import com.welviren.dating.model.PhotoListBean;
import com.welviren.dating.model.PicVideoDetailBean;

public interface PhotoListListener {
    void onPhotoListLoaded(PhotoListBean bean);
    void onPicVideoDetailLoaded(PicVideoDetailBean bean, int position);
    void onPhotoActionResult(String message, int type);
}
