/*
 * Keyboard listener for GroupInfoActivity that toggles the binding's actionText. A height change
 * makes it visible and a keyboard shown sets it to GONE, which also frees its layout space. Offset
 * changes are passed on, together with this listener, to
 * KeyboardCallbackHelper.notifyKeyboardChanged.
 */
package app.ui.chat;

import android.view.View;

import app.im.session.KeyboardCallbackHelper;
import app.im.session.KeyboardHeightMonitor;

import com.welviren.dating.view.im.GroupInfoActivity;

public class GroupInfoActivityCallback implements KeyboardHeightMonitor.KeyboardHeightListener {
    public final GroupInfoActivity activity;

    public GroupInfoActivityCallback(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHeightChanged(int height) {
        GroupInfoActivity.getBinding(activity).actionText.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKeyboardShown(int height) {
        GroupInfoActivity.getBinding(activity).actionText.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardOffsetChanged(int visibleHeight, int totalHeight) {
        KeyboardCallbackHelper.notifyKeyboardChanged(this, visibleHeight, totalHeight);
    }
}
