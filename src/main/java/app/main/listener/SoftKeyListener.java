/*
 * Receives keyboard events from KeyboardHeightMonitor for SoftKeyActivity: offset changes are
 * forwarded with both values to KeyboardCallbackHelper.notifyKeyboardChanged, a height change
 * closes the activity, and onKeyboardShown does nothing.
 */
package app.main.listener;

import com.welviren.dating.view.main.SoftKeyActivity;

import app.im.session.KeyboardCallbackHelper;
import app.im.session.KeyboardHeightMonitor;

public class SoftKeyListener implements KeyboardHeightMonitor.KeyboardHeightListener {
    public final SoftKeyActivity activity;

    public SoftKeyListener(SoftKeyActivity softKeyActivity) {
        this.activity = softKeyActivity;
    }

    @Override
    public void onKeyboardOffsetChanged(int offset, int heightMax) {
        KeyboardCallbackHelper.notifyKeyboardChanged(this, offset, heightMax);
    }

    @Override
    public void onKeyboardHeightChanged(int unused) {
        // Any height change finishes the activity; the reported height is not used.
        activity.finish();
    }

    @Override
    public void onKeyboardShown(int height) {
    }
}
