/*
 * Shared click listener that does nothing on click; use INSTANCE, since the constructor is
 * private.
 */
package app.ui.callback;

import android.view.View;

public final class IdleClickListener implements View.OnClickListener {
    public static final IdleClickListener INSTANCE = new IdleClickListener();

    private IdleClickListener() {
    }

    @Override
    public final void onClick(View view) {
    }
}
