/*
 * Exposes ChatManager's user color through a static countOf method.
 */
package app.viewmodel;

import app.im.session.ChatManager;

public final class ConfigHelper {
    public static int countOf(ItemCounter itemCounter) {
        return ChatManager.getInstance().getUserColor();
    }
}
