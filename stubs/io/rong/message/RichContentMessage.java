// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A card (title, text, image and link): the app reads its text. */
public class RichContentMessage extends MessageContent {
    /**
     * Nothing here sets content, so getContent always gives null; RongCloud's class returns the
     * card's text.
     */
    private String content;

    public String getContent() {
        return content;
    }
}
