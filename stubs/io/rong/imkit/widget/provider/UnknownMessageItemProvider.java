// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit: 2.x is not served on Maven Central, and the
// IM runs on RongCloud's servers): only the members this app calls.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/** Used for content no provider is registered for: an empty item. */
@ProviderTag(messageContent = MessageContent.class, showPortrait = false, centerInHorizontal = true)
public class UnknownMessageItemProvider extends IContainerItemProvider.MessageProvider<MessageContent> {

    @Override
    public View newView(Context context, ViewGroup group) {
        return new View(context);
    }

    @Override
    public void bindView(View v, int position, MessageContent content, UIMessage message) {
    }

    @Override
    public Spannable getContentSummary(MessageContent data) {
        return null;
    }

    @Override
    public void onItemClick(View view, int position, MessageContent content, UIMessage message) {
    }
}
