// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

/** A card with a title, text, image and link. */
public class RichContentMessage extends MessageContent {
    private String title;
    private String content;
    private String imgUrl;
    private String url;

    public RichContentMessage(String title, String content, String imgUrl, String url) {
        this.title = title;
        this.content = content;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    public static RichContentMessage obtain(String title, String content, String imageUrl, String url) {
        return new RichContentMessage(title, content, imageUrl, url);
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
