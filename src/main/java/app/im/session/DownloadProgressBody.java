/*
 * Wraps a download source and, as bytes are read, reports the rounded percent to a ResultReceiver
 * as code 0 with key "progress", the code AppUpdateManager treats as progress.
 */
package app.im.session;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.welviren.dating.utils.DownloadIntentService;

import java.io.IOException;

import okio.Source;
import okio.Buffer;
import okio.ForwardingSource;

public class DownloadProgressBody extends ForwardingSource {

    public final long totalBytes;
    public long bytesRead = 0L;
    public final ResultReceiver receiver;
    /**
     * Starts at -1 so the first read always sends an update.
     */
    public int lastPercent = -1;

    public DownloadProgressBody(DownloadIntentService service, Source responseBody, long contentLength, ResultReceiver receiver) {
        super(responseBody);
        this.totalBytes = contentLength;
        this.receiver = receiver;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long currentBytesRead = delegate().read(sink, byteCount);

        // At end of stream read returns -1, which is not added to the total.
        bytesRead += currentBytesRead == -1 ? 0 : currentBytesRead;
        float fPercent = bytesRead * 100f / totalBytes;
        // Adding 0.5 before truncating rounds to the nearest percent: 1,005,000 of 2,000,000 bytes
        // is 50.25, giving 50, while 1,010,000 is 50.5 and gives 51.
        int percent = (int)(0.5f + fPercent);
        // Sends only when the percent changes, so a large file produces about one message per
        // percent rather than one per read.
        if (lastPercent != percent) {
            if (receiver != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("progress", percent);
                receiver.send(0, bundle);
            }
        }
        lastPercent = percent;
        return currentBytesRead;
    }
}
