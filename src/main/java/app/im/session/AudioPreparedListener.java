/*
 * Starts playback once the player is prepared, unless it is already playing, and shows the
 * progress view with its animation.
 */
package app.im.session;

import android.media.MediaPlayer;
import android.view.View;

import com.welviren.dating.component.ProgressView;

public final class AudioPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MediaPlayer player;
    public final ProgressView progressView;

    public AudioPreparedListener(MediaPlayer player, ProgressView progressView) {
        this.player = player;
        this.progressView = progressView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            if (!player.isPlaying()) {
                player.start();
                progressView.setVisibility(View.VISIBLE);
                progressView.startAnimation();
            }
        } catch (Exception e) {
            // If starting throws, the player is released and the progress view is left as it was.
            player.release();
            e.printStackTrace();
        }
    }
}
