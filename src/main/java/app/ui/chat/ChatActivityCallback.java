package app.ui.chat;

import app.im.session.KeyboardHeightMonitor;
import app.viewmodel.ChatViewModel;

import com.welviren.dating.view.im.ChatActivity;

public class ChatActivityCallback implements KeyboardHeightMonitor.KeyboardHeightListener {
    public final ChatActivity activity;

    public ChatActivityCallback(ChatActivity activity) {
        this.activity = activity;
    }

    /**
     * A height change clears toggleState; onKeyboardShown below sets it to true.
     */
    @Override
    public void onKeyboardHeightChanged(int height) {
        ((ChatViewModel) ChatActivity.getPresenterAlt(activity)).toggleState.setValue(false);
    }

    @Override
    public void onKeyboardShown(int height) {
        ((ChatViewModel) ChatActivity.getPresenter(activity)).toggleState.setValue(true);
    }

    @Override
    public void onKeyboardOffsetChanged(int visibleHeight, int totalHeight) {
        // Keeps the larger height, so 300 and 120 store 300.
        int offset = Math.max(visibleHeight, totalHeight);
        // Skips the write when selectedIndex already holds this value.
        if (offset != ((ChatViewModel) ChatActivity.getPresenterThird(activity)).selectedIndex.getValue()) {
            ((ChatViewModel) ChatActivity.getPresenterFourth(activity)).selectedIndex.setValue(offset);
        }
    }
}
