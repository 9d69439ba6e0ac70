/*
 * Handles taps on a CommentListTextView outside its spans: an expanded view is collapsed, while a
 * collapsed one forwards the tap to the listener's onOtherClick.
 */
package app.ui.listener;

import android.view.View;

import com.welviren.dating.component.CommentListTextView;

import app.ui.adapter.CommentListClickListener;

public class CommentClickListener implements View.OnClickListener {

    public final CommentListTextView view;

    public CommentClickListener(CommentListTextView commentListTextView) {
        this.view = commentListTextView;
    }

    @Override
    public void onClick(View view1) {
        if (CommentListTextView.isExpanded(view)) {
            CommentListTextView.setExpanded(view, false);
        } else {
            if (CommentListTextView.getClickListener(view) != null) {
                // As with the spans, the listener must be a CommentListClickListener or this cast
                // fails.
                CommentListClickListener listener = (CommentListClickListener) CommentListTextView.getClickListener(view);
                listener.onOtherClick();
            }
        }
    }
}
