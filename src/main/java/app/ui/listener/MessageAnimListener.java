/*
 * Ties a MessageView's visibility to an animation: the view is shown when the animation starts.
 * When it ends, MessageView.refresh runs and then the view is set to GONE. Because a cancelled
 * Animator still calls onAnimationEnd, a cancel also hides the view.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;

import com.welviren.dating.component.MessageView;

public class MessageAnimListener implements Animator.AnimatorListener {
    public final MessageView messageView;

    public MessageAnimListener(MessageView messageView) {
        this.messageView = messageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        messageView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        MessageView.refresh(messageView);
        messageView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
