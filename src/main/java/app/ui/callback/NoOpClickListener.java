/*
 * Shared, stateless click listener whose onClick does nothing; the private constructor keeps
 * INSTANCE as the only instance.
 */
package app.ui.callback;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    private NoOpClickListener() {
    }

    @Override
    public final void onClick(View v) {
    }
}
