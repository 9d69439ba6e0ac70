/*
 * Static helpers that clear WXEntryActivity's static callback slot when it still holds the given
 * callback. Both public methods do the same thing and differ only in the callback type they
 * accept.
 */
package app.share;

import com.welviren.dating.wxapi.WXEntryActivity;

/**
 * Default handling of WeChat callbacks that do not act on an event themselves: the finished
 * request's callback is released from WXEntryActivity so no later response reaches it.
 */
public final class WxShareUtils {

    private WxShareUtils() {
    }

    /** Sign-in granted for a callback that only cares about share results. */
    public static void handleAuthSuccess(WXEntryActivity.WxCallback callback) {
        release(callback);
    }

    /** Sign-in or share cancelled for a callback with nothing to undo. */
    public static void handleCancel(WXEntryActivity.ShareCallback callback) {
        release(callback);
    }

    private static void release(WXEntryActivity.ShareCallback callback) {
        // The check is by identity, so a callback another request has installed since then is left
        // in place.
        if (WXEntryActivity.callback == callback) {
            WXEntryActivity.callback = null;
        }
    }
}
