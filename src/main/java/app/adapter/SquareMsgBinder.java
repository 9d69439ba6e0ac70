/*
 * Binds square message rows that play a voice clip when tapped. bindItem resets the row's views,
 * switches to the time and icon when time is nonzero, and attaches a new VoiceClickListener. That
 * listener holds the audio URL, the time text as the duration and the row's progress view. It
 * plays the clip with a MediaPlayer from ToastUtils.obtainPlayer, drives the progress view for the
 * clip's length, and ignores further taps until markStopped runs through its MediaController role.
 */
package app.adapter;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.component.ProgressView;
import com.welviren.dating.model.SquareMsgBeanItem;

import app.adapter2.BindingAdapter;
import app.common.util.AppUtils;
import app.common.util.ToastUtils;
import app.databinding.SquareMsgBinding;
import app.im.session.AudioCompletionAdapterListener;
import app.im.session.AudioErrorAdapterListener;
import app.im.session.AudioPreparedListener;
import app.media.MediaController;

public class SquareMsgBinder extends BindingAdapter {

    @Override
    public void bindItem(ViewDataBinding binding, Object data, int position) {
        SquareMsgBinding itemBinding = (SquareMsgBinding) binding;
        SquareMsgBeanItem item = (SquareMsgBeanItem) data;
        // Defaults for a row without time: the title is shown and the progress, icon and time are
        // hidden, and a nonzero time flips the icon, title and time below.
        itemBinding.progress.setVisibility(View.GONE);
        itemBinding.icon.setVisibility(View.GONE);
        itemBinding.title.setVisibility(View.VISIBLE);
        itemBinding.time.setVisibility(View.GONE);
        AppUtils.setAppendedText(new StringBuilder(), item.time, "", itemBinding.time);
        if (item.time != 0L) {
            itemBinding.icon.setVisibility(View.VISIBLE);
            itemBinding.title.setVisibility(View.GONE);
            itemBinding.time.setVisibility(View.VISIBLE);
        }

        itemBinding.picture.setImageURI(Uri.parse(item.avatar));
        itemBinding.setItem(item);
        // Each bind makes a new listener, so its playing flag starts true for that row, and its
        // duration text is built from item.time with appendedText.
        itemBinding.container.setOnClickListener(this.new VoiceClickListener(item.content, AppUtils.appendedText(new StringBuilder(), item.time, ""), itemBinding.progress, this));
    }

    protected SquareMsgBinder() {
        super(0, null);
    }

    public final class VoiceClickListener implements View.OnClickListener, MediaController {
        public String audioUrl;
        public String duration;
        public ProgressView progressView;
        /** True while no playback of this message runs: a tap starts one only then. */
        public boolean playing = true;
        public SquareMsgBinder owner;

        // Plays the voice message while the progress view runs for its duration in seconds.
        @Override
        public void onClick(View view) {
            // A tap does nothing when duration is empty or a clip from this listener is already
            // playing.
            if (CommonUtils.hasContent(this.duration)) {
                if (this.playing) {
                    this.playing = false;
                    ProgressView progressView = this.progressView;
                    SquareMsgBinder adapter = this.owner;
                    String path = this.audioUrl;
                    progressView.setColor(view.getContext().getResources().getColor(R.color.line));
                    progressView.setRadius(6.0f);
                    progressView.setProgress(500.0f);
                    // duration must parse as whole seconds, or parseInt throws; for example, 15
                    // gives a 15000 ms progress run.
                    progressView.setDuration(Integer.parseInt(duration) * 1000);
                    final MediaPlayer player = ToastUtils.obtainPlayer();
                    // Both listeners receive this listener as their MediaController, along with
                    // the player and adapter, which gives them access to markStopped.
                    player.setOnCompletionListener(new AudioCompletionAdapterListener(this, progressView, player, adapter));
                    player.setOnErrorListener(new AudioErrorAdapterListener(this, progressView, player, adapter));
                    player.setVolume(0.8F, 0.8F);
                    player.setLooping(false);

                    try {
                        player.setDataSource(path);
                        player.prepareAsync();
                        player.setOnPreparedListener(new AudioPreparedListener(player, progressView));
                    } catch (Exception e) {
                        player.release();
                        adapter.notifyDataSetChanged();
                        e.printStackTrace();
                    }
                }

            }
        }

        /**
         * Lets the next tap start playback again.
         */
        @Override
        public void markStopped() {
            this.playing = true;
        }

        public VoiceClickListener(String audioUrl, String duration, ProgressView progressView, SquareMsgBinder owner) {
            this.audioUrl = audioUrl;
            this.duration = duration;
            this.progressView = progressView;
            this.owner = owner;
        }
    }
}
