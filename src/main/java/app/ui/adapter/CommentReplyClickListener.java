/*
 * Click handler that posts a reply to a comment through the registered TimelineViewModel. It
 * passes the comment's content and parent id, the post id from the owning
 * CommentListClickListener, and the list position.
 */
package app.ui.adapter;

import android.view.View;

import com.welviren.dating.model.LogCommentBean;

import app.base.ViewModelRegistry;
import app.viewmodel.TimelineViewModel;

public class CommentReplyClickListener implements View.OnClickListener {
    public final CommentListClickListener listener;
    public final LogCommentBean.LogCommentBeanItem comment;
    public final int position;

    public CommentReplyClickListener(CommentListClickListener listener, LogCommentBean.LogCommentBeanItem comment, int position) {
        this.listener = listener;
        this.comment = comment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        TimelineViewModel viewModel = ViewModelRegistry.findViewModel(TimelineViewModel.class);
        // When no TimelineViewModel is registered, the click is ignored.
        if (viewModel != null)
            viewModel.addReply(comment.content, comment.parentId, listener.postId, position);
    }
}
