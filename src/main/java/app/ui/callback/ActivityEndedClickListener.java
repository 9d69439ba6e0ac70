/*
 * Shared click listener that shows one fixed toast text on each click; use INSTANCE, since the
 * constructor is private.
 */
package app.ui.callback;

import android.view.View;

import app.common.util.ToastUtils;

public final class ActivityEndedClickListener implements View.OnClickListener {
    public static final ActivityEndedClickListener INSTANCE = new ActivityEndedClickListener();

    private ActivityEndedClickListener() {
    }

    @Override
    public final void onClick(View view) {
        ToastUtils.show("活动已结束");
    }
}
