// Stand-in for the RongCloud IM SDK 2.x (IMLib/IMKit, not served on Maven Central): what its text and voice providers share.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.MessageContent;

/** Shows a message as a line of text: textOf its content. */
abstract class TextItemProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {

    abstract CharSequence textOf(K content);

    @Override
    public View newView(Context context, ViewGroup group) {
        TextView text = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        return text;
    }

    @Override
    public void bindView(View v, int position, K content, UIMessage message) {
        ((TextView) v).setText(content == null ? null : textOf(content));
    }

    @Override
    public void onItemClick(View view, int position, K content, UIMessage message) {
    }
}
