// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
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
