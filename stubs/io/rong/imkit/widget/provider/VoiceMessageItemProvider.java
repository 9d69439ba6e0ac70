// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): only the members this app calls.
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

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return null;
    }
}
