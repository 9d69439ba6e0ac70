/*
 * On a playback error, marks the controller stopped, hides the progress view, stops and releases
 * the stored player, and refreshes the adapter so rows redraw.
 */
package app.im.session;

import android.media.MediaPlayer;
import android.view.View;

import app.adapter.SquareMsgBinder;
import app.media.MediaController;

import com.welviren.dating.component.ProgressView;

public final class AudioErrorAdapterListener implements MediaPlayer.OnErrorListener {

    public final MediaController callback;
    public final ProgressView progressView;
    public final MediaPlayer player;
    public final SquareMsgBinder adapter;

    public AudioErrorAdapterListener(MediaController callback, ProgressView progressView,
                              MediaPlayer player, SquareMsgBinder adapter) {
        this.callback = callback;
        this.progressView = progressView;
        this.player = player;
        this.adapter = adapter;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        callback.markStopped();
        progressView.setVisibility(View.GONE);
        player.stop();
        player.release();
        adapter.notifyDataSetChanged();
        // Returning false reports the error as unhandled, so MediaPlayer also calls any registered
        // OnCompletionListener.
        return false;
    }
}
