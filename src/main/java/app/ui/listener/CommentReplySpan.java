/*
 * Handles a tap on a comment's text in a CommentListTextView. After marking the view as expanded,
 * it looks up the comment at this span's position and picks an action. The current user's own
 * comment opens a delete confirmation, and anyone else's opens SoftKeyActivity to write a reply.
 * The position handed on can be replaced by a row index stored on the host layout.
 */
package app.ui.listener;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welviren.dating.R;
import com.welviren.dating.component.CommentListTextView;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.view.main.SoftKeyActivity;

import app.core.UserSession;
import app.ui.adapter.CommentListClickListener;
import app.ui.adapter.CommentReplyClickListener;
import app.common.util.ToastUtils;

import com.blankj.utilcode.util.LogUtils;

public class CommentReplySpan extends ClickableSpan {

    public final CommentListTextView textView;
    public final int position;

    public CommentReplySpan(CommentListTextView commentListTextView, int position) {
        this.textView = commentListTextView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        CommentListTextView.setExpanded(textView, true);
        if (CommentListTextView.getClickListener(textView) != null) {
            CommentListTextView.OnCommentClickListener listener = CommentListTextView.getClickListener(textView);
            LogCommentBean.LogCommentBeanItem commentBeanItem = CommentListTextView.getCommentsOf(textView).get(position);
            CommentListClickListener commentListClickListener = (CommentListClickListener) listener;
            // pos starts as the comment's index within the text view. It is replaced by the
            // Integer stored under tag_click on the listener view's ConstraintLayout parent, when
            // that tag is present.
            int pos = position;
            if (commentListClickListener.view.getParent() instanceof ConstraintLayout) {
                Integer p = (Integer) ((ConstraintLayout) commentListClickListener.view.getParent()).getTag(R.id.tag_click);
                if (p != null) {
                    pos = p;
                }
            }
            // Ownership is decided by comparing the session user id with the comment's userId, so
            // getUserId must return a non-null value here.
            if (UserSession.getUserId().equals(commentBeanItem.userId)) {
                ToastUtils.showConfirm("要删除自己的评论吗？", new CommentReplyClickListener(commentListClickListener, commentBeanItem, pos));
                LogUtils.d(new Object[]{"android-", commentBeanItem.content + " -- " + commentBeanItem.parentId + " --- " + commentListClickListener.postId + " --- " + pos});
            } else {
                // The two branches differ only in which id becomes the reply target.
                if ("00000-00000-00000-00000".equals(commentBeanItem.parentId)) {//如果是主评论，replyId传该comment的id,
                    SoftKeyActivity.start(commentListClickListener.postId, commentBeanItem.userId, commentBeanItem.nickname, commentBeanItem.id, pos, commentBeanItem.gender);
                } else {//如果是子回复,replyId传该comment的parentId
                    SoftKeyActivity.start(commentListClickListener.postId, commentBeanItem.userId, commentBeanItem.nickname, commentBeanItem.parentId, pos, commentBeanItem.gender);
                }
            }
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        // Unlike the name spans, this text uses the view's comment colour.
        ds.setColor(CommentListTextView.getCommentColorOf(textView));
    }
}
