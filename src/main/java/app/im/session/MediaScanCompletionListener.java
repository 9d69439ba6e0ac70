/*
 * Logs the path of each file the media scanner has finished with; the returned content Uri is
 * ignored.
 */
package app.im.session;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanCompletionListener implements MediaScannerConnection.OnScanCompletedListener {

    @Override
    public void onScanCompleted(String path, Uri uri) {
        com.blankj.utilcode.util.LogUtils.d("android-", path);
    }
}
