// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.widget.provider;

import android.text.Spannable;

import io.rong.imkit.model.ProviderTag;
import io.rong.message.VoiceMessage;

/** Shows a voice message as its length in seconds. */
@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends TextItemProvider<VoiceMessage> {

    @Override
    CharSequence textOf(VoiceMessage content) {
        return content.getDuration() + "\"";
    }

    /**
     * No summary here, whereas the SDK's provider gives a localized voice label.
     */
    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return null;
    }
}
