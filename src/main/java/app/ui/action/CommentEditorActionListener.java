package app.ui.action;

import android.view.KeyEvent;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.welviren.dating.view.user.CommentActivity;
import com.welviren.dating.viewimpl.CommentView;

import app.viewmodel.LogCommentViewModel;

public class CommentEditorActionListener implements TextView.OnEditorActionListener {
    public final CommentActivity activity;

    public CommentEditorActionListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the trimmed text is tested, but the untrimmed text is what gets posted, and the
        // input is cleared after the post call.
        if (CommonUtils.hasContent(((CommentView) CommentActivity.getEditorView(activity)).binding.commentInput.getText().toString().trim())) {
            activity.showDialog(1, "", null);
            ((LogCommentViewModel) CommentActivity.getViewModel(activity)).postComment(((CommentView) CommentActivity.getListView(activity)).binding.commentInput.getText().toString(), activity.commentId, "00000-00000-00000-00000", activity.resultCallback);
            ((CommentView) CommentActivity.getHeaderView(activity)).binding.commentInput.setText("");
            CommonUtils.hideKeyboard(activity);
        }
        // Returns true even when nothing is posted, so the editor action is always consumed.
        return true;
    }
}
