/*
 * Records microphone audio as AMR-NB into a given file, capped at 60 seconds, using one
 * MediaRecorder owned by the instance. releaseRecorder tears down the current recorder and deletes
 * the previous recording's file. It then creates a new recorder with this object as info and error
 * listener; the constructor calls it, so a recorder exists from the start. startRecording
 * configures and starts that recorder. If setup throws, it shows a toast and retries once,
 * rebuilding the recorder on that retry.
 */
package app.im.session;

import android.media.MediaRecorder;

import app.common.util.ToastUtils;
import com.welviren.dating.R;

import java.io.File;

public class VoiceRecorder implements MediaRecorder.OnErrorListener, MediaRecorder.OnInfoListener {
    public boolean retried;
    public MediaRecorder recorder;
    public String filePath;

    public VoiceRecorder() {
        releaseRecorder();
    }

    /**
     * filePath is kept until the next release, so this also deletes the last finished recording at
     * that path.
     */
    public final void releaseRecorder() {
        if (this.recorder != null) {
            this.recorder.setOnInfoListener(null);
            this.recorder.setOnErrorListener(null);
            this.recorder.release();
            this.recorder = null;
        }
        if (this.filePath != null) {
            File file = new File(this.filePath);
            if (file.exists()) {
                file.delete();
            }
            this.filePath = null;
        }
        // After this method the recorder field always holds a new, idle recorder.
        this.recorder = new MediaRecorder();
        this.recorder.setOnInfoListener(this);
        this.recorder.setOnErrorListener(this);
    }

    public void startRecording(String filePath) {
        if (this.recorder == null) {
            return;
        }
        // retried is never reset, so after the first failure every later start also rebuilds the
        // recorder and deletes the file at the current filePath.
        boolean restart = retried;
        if (restart) {
            // On the retry, filePath already holds the new path, so the file deleted here is the
            // one about to be written.
            releaseRecorder();
        }
        this.filePath = filePath;
        try {
            this.recorder.reset();
            this.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            this.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            this.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            // 60000 ms, so recording stops after one minute; onInfo below does nothing with that
            // event.
            this.recorder.setMaxDuration(60000);
            this.recorder.setOutputFile(filePath);
            this.recorder.prepare();
            this.recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(R.string.voice_error);
            if (!retried) {
                retried = true;
                // Only one retry happens: retried is set before recursing, so a second failure
                // just shows the toast again.
                startRecording(filePath);
            }
        }
    }

    /** Ends the clip, so that its file is complete; when MediaRecorder.stop throws (no sound yet), the file is left as it is. */
    public void stopRecording() {
        try {
            this.recorder.stop();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /** Same as startRecording. */
    public void start(String filePath) {
        startRecording(filePath);
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {

    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {

    }
}
