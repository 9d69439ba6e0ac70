// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A card (title, text, image and link): the app reads its text. */
public class RichContentMessage extends MessageContent {
    private String content;

    public String getContent() {
        return content;
    }
}
