/*
 * Handles completion like the adapter variant but without any list refresh: it marks the
 * controller stopped, hides the progress view, then stops and releases the stored player.
 */
package app.im.session;

import android.media.MediaPlayer;
import android.view.View;

import app.media.MediaController;

import com.welviren.dating.component.ProgressView;

public final class AudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MediaController callback;
    public final ProgressView progressView;
    public final MediaPlayer player;

    public AudioCompletionListener(MediaController callback, ProgressView progressView, 
                            MediaPlayer player) {
        this.callback = callback;
        this.progressView = progressView;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.markStopped();
        progressView.setVisibility(View.GONE);
        // The stored player is the one released, not mp.
        player.stop();
        player.release();
    }
}
