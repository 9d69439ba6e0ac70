/*
 * Subclasses the IM kit's message list adapter without adding anything, so the chat screen gets
 * its own adapter type.
 */
package app.adapter;

import android.content.Context;

import io.rong.imkit.widget.adapter.MessageListAdapter;

/**
 * Message list of the chat screen; rows are drawn by the IM kit's adapter and their providers.
 */
public class ChatMessageAdapter extends MessageListAdapter {

    public ChatMessageAdapter(Context context) {
        super(context);
    }
}
