// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A user as shown in conversations: id, name, portrait and a free-form extra.
 */
public class UserInfo {
    private final String userId;
    private final String name;
    private final Uri portraitUri;
    private String extra;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getPortraitUri() {
        return portraitUri;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
