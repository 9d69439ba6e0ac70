/*
 * Ends audio playback when a track completes. It marks the controller stopped, hides the progress
 * view, stops and releases the player given at construction (not the callback's argument), then
 * refreshes the adapter so rows redraw.
 */
package app.im.session;

import android.media.MediaPlayer;
import android.view.View;

import app.adapter.SquareMsgBinder;
import app.media.MediaController;

import com.welviren.dating.component.ProgressView;

public final class AudioCompletionAdapterListener implements MediaPlayer.OnCompletionListener {

    public final MediaController callback;
    public final ProgressView progressView;
    public final MediaPlayer player;
    public final SquareMsgBinder adapter;

    public AudioCompletionAdapterListener(MediaController callback, ProgressView progressView,
                                   MediaPlayer player, SquareMsgBinder adapter) {
        this.callback = callback;
        this.progressView = progressView;
        this.player = player;
        this.adapter = adapter;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        callback.markStopped();
        progressView.setVisibility(View.GONE);
        // A released player cannot be started again; the next playback needs a new MediaPlayer.
        player.stop();
        player.release();
        adapter.notifyDataSetChanged();
    }
}
