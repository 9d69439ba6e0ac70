/*
 * Sends taps on names in a comment list to a profile screen through ARouter. Both user-click
 * callbacks apply the same rule to the comment's gender value: up to 2 opens /com/person with the
 * value as "sex", and anything higher opens /com/shop_society with it as "type". postId is kept
 * for CommentReplyClickListener, which reads it when posting a reply.
 */
package app.ui.adapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welviren.dating.component.CommentListTextView;
import com.welviren.dating.model.LogCommentBean;

public final class CommentListClickListener implements
        CommentListTextView.OnCommentClickListener {
    public final CommentListTextView view;
    public final String postId;


    public CommentListClickListener(CommentListTextView view, String postId) {
        this.view = view;
        this.postId = postId;
    }

    @Override
    public void onOtherClick() {

    }

    @Override
    public void onUserClick(int position, LogCommentBean.LogCommentBeanItem comment) {
        
        // For example, gender 1 builds /com/person with the id and sex "1"; gender 3 builds
        // /com/shop_society with type "3".
        if (comment.gender <= 2){
            ARouter.getInstance().build("/com/person")
                    .withString("id", comment.userId)
                    .withString("sex",comment.gender + "")
                    .navigation();
        }else {
            ARouter.getInstance().build("/com/shop_society")
                    .withString("id", comment.userId)
                    .withString("type", "" + comment.gender)
                    .navigation();
        }
    }

    @Override
    public void onReplyUserClick(int position, LogCommentBean.LogCommentBeanItem comment) {
        // Same routing as onUserClick; a change to one has to be repeated in the other to keep the
        // two taps consistent.
        if (comment.gender <= 2){
            ARouter.getInstance().build("/com/person")
                    .withString("id", comment.userId)
                    .withString("sex",comment.gender + "")
                    .navigation();
        }else {
            ARouter.getInstance().build("/com/shop_society")
                    .withString("id", comment.userId)
                    .withString("type", "" + comment.gender)
                    .navigation();
        }
    }
}
