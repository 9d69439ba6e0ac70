/*
 * Works like AudioPreparedListener but drives the progress view with animateTo, passing the track
 * duration in milliseconds from getDuration.
 */
package app.im.session;

import android.media.MediaPlayer;
import android.view.View;

import com.welviren.dating.component.ProgressView;

public final class AudioPreparedProgressListener implements MediaPlayer.OnPreparedListener {

    public final MediaPlayer player;
    public final ProgressView progressView;

    public AudioPreparedProgressListener(MediaPlayer player, ProgressView progressView) {
        this.player = player;
        this.progressView = progressView;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            if (!player.isPlaying()) {
                player.start();
                progressView.setVisibility(View.VISIBLE);
                progressView.animateTo(player.getDuration(), 100);
            }
        } catch (Exception e) {
            // If starting throws, the player is released and the progress view stays unchanged.
            player.release();
            e.printStackTrace();
        }
    }
}
