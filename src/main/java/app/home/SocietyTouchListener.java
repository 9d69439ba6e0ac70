/*
 * Touch listener that calls TimelineFragment.hideComment on every touch and returns false, so the
 * touched view still receives and handles the event.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

public class SocietyTouchListener implements View.OnTouchListener {
    public final TimelineFragment host;

    public SocietyTouchListener(final TimelineFragment host) {

        this.host = host;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TimelineFragment.hideComment(host);
        return false;
    }
}
