/*
 * Forwards each global layout to KeyboardHeightHelper, first capturing the content view's height
 * once so the helper can restore it later.
 */
package app.im.session;

import android.view.ViewTreeObserver;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final KeyboardHeightHelper owner;

    public KeyboardLayoutListener(KeyboardHeightHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (owner.firstLayout) {
            // Taken before any adjustment, so this is the full height with no keyboard shown.
            owner.keyboardHeight = owner.contentView.getHeight();
            owner.firstLayout = false;
        }

        owner.adjustLayoutForKeyboard();
    }
}
