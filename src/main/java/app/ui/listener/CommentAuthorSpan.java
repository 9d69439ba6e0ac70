/*
 * Makes a comment author's name clickable in a CommentListTextView. A tap marks the view as
 * expanded and, when a click listener is set, passes the position and the matching comment to its
 * onUserClick. The span draws the name without an underline, in the view's name colour.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welviren.dating.component.CommentListTextView;

import app.ui.adapter.CommentListClickListener;

public class CommentAuthorSpan extends ClickableSpan {

    public final CommentListTextView textView;
    public final int position;

    public CommentAuthorSpan(CommentListTextView commentListTextView, int position) {
        this.textView = commentListTextView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CommentListTextView.setExpanded(textView, true);
        if (CommentListTextView.getClickListener(textView) != null) {
            CommentListTextView.OnCommentClickListener listener = CommentListTextView.getClickListener(textView);
            // The cast requires the registered listener to be a CommentListClickListener.
            CommentListClickListener commentListClickListener = (CommentListClickListener) listener;
            commentListClickListener.onUserClick(position, CommentListTextView.getCommentsOf(textView).get(position));
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(CommentListTextView.getNameColorOf(textView));
    }
}
