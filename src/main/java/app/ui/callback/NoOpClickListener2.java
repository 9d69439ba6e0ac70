package app.ui.callback;

import android.view.View;

/**
 * Shared instance that accepts clicks and does nothing with them.
 */
public final class NoOpClickListener2 implements View.OnClickListener {
    public static final NoOpClickListener2 INSTANCE = new NoOpClickListener2();

    private NoOpClickListener2() {
    }

    @Override
    public final void onClick(View view) {
    }
}
