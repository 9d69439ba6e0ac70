// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.message.VoiceMessage;

/** Shows a voice message as its length in seconds. */
@ProviderTag(messageContent = VoiceMessage.class)
public class VoiceMessageItemProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    @Override
    public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
        ((TextView) v).setText(content == null ? null : content.getDuration() + "\"");
    }

    @Override
    public Spannable getContentSummary(VoiceMessage data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
    }
}
