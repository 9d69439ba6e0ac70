// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.widget.provider;

import android.text.Spannable;
import android.text.SpannableString;

import io.rong.imkit.model.ProviderTag;
import io.rong.message.TextMessage;

/** Shows a text message as its text. */
@ProviderTag(messageContent = TextMessage.class)
public class TextMessageItemProvider extends TextItemProvider<TextMessage> {

    @Override
    CharSequence textOf(TextMessage content) {
        return content.getContent();
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        return data == null || data.getContent() == null ? null : new SpannableString(data.getContent());
    }
}
