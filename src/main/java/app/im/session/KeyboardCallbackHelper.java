/*
 * Provides a static keyboard-change hook that ignores its listener and both heights.
 */
package app.im.session;

public final class KeyboardCallbackHelper {

    // 空实现
    public static void notifyKeyboardChanged(
            KeyboardHeightMonitor.KeyboardHeightListener listener,
            int height,
            int maxHeight
    ) {
    }
}
