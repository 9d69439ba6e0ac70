/*
 * Keyboard listener that feeds keyboard events into ChatActivity's presenter. A height change sets
 * toggleState to false, a keyboard shown sets it to true, and an offset change stores the larger
 * of the two heights in selectedIndex.
 */
package app.ui.chat;

import app.im.session.KeyboardHeightMonitor;

import com.welviren.dating.view.im.ChatActivity;

public class ChatActivityCallback implements KeyboardHeightMonitor.KeyboardHeightListener {
    public final ChatActivity activity;

    public ChatActivityCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        ChatActivity.getPresenter(activity).toggleState.setValue(false);
    }

    @Override
    public void onKeyboardShown(int height) {
        ChatActivity.getPresenter(activity).toggleState.setValue(true);
    }

    @Override
    public void onKeyboardOffsetChanged(int visibleHeight, int totalHeight) {
        int offset = Math.max(visibleHeight, totalHeight);
        // The write is skipped when the value is unchanged; for example, visible 300 and total 800
        // give 800, which is stored only if selectedIndex isn't already 800.
        if (offset != ChatActivity.getPresenter(activity).selectedIndex.getValue()) {
            ChatActivity.getPresenter(activity).selectedIndex.setValue(offset);
        }
    }
}
