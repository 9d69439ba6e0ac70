// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.push;

import android.content.Context;

/** RongCloud's push channel. */
public class RongPushClient {
    private RongPushClient() {
    }

    /**
     * Removes the push notifications the push channel posted. This stand-in has no push channel
     * and posts none, so there are none to remove.
     */
    public static void clearAllPushNotifications(Context context) {
    }
}
