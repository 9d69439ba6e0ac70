/*
 * A clickable span in a CommentListTextView that, when tapped, marks the view as expanded and
 * reports the position and its comment to the listener's onReplyUserClick. It draws in the view's
 * name colour with no underline, matching CommentAuthorSpan but calling a different method.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welviren.dating.component.CommentListTextView;

import app.ui.adapter.CommentListClickListener;

public class CommentContentSpan extends ClickableSpan {

    public final CommentListTextView textView;
    public final int position;

    public CommentContentSpan(CommentListTextView commentListTextView, int position) {
        this.textView = commentListTextView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CommentListTextView.setExpanded(textView, true);
        if (CommentListTextView.getClickListener(textView) != null) {
            CommentListTextView.OnCommentClickListener listener = CommentListTextView.getClickListener(textView);
            // The listener must be a CommentListClickListener for this cast to succeed.
            CommentListClickListener commentListClickListener = (CommentListClickListener) listener;
            commentListClickListener.onReplyUserClick(position, CommentListTextView.getCommentsOf(textView).get(position));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(CommentListTextView.getNameColorOf(textView));
    }
}
