/*
 * On a playback error, marks the controller stopped, hides the progress view, then stops and
 * releases the stored player, with no list refresh.
 */
package app.im.session;

import android.media.MediaPlayer;
import android.view.View;

import app.media.MediaController;

import com.welviren.dating.component.ProgressView;

public final class AudioErrorListener implements MediaPlayer.OnErrorListener {

    public final MediaController callback;
    public final ProgressView progressView;
    public final MediaPlayer player;

    public AudioErrorListener(MediaController callback, ProgressView progressView, 
                       MediaPlayer player) {
        this.callback = callback;
        this.progressView = progressView;
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        callback.markStopped();
        progressView.setVisibility(View.GONE);
        player.stop();
        player.release();
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call any
        // registered OnCompletionListener.
        return false;
    }
}
