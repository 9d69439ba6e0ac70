/*
 * Turns gestures on an IndexBar into IndexBar.touchAt calls. Each scroll step passes the current
 * event with code 1, and a confirmed single tap passes code 3. Both methods still return the
 * default listener result.
 */
package app.ui.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.welviren.dating.component.IndexBar;

public class IndexBarGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final IndexBar indexBar;

    public IndexBarGestureListener(IndexBar indexBar1) {
        this.indexBar = indexBar1;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        IndexBar.touchAt(indexBar, e2, 1);
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        IndexBar.touchAt(indexBar, e, 3);
        return super.onSingleTapConfirmed(e);
    }
}
