/*
 * Handles the done action of CommentActivity's comment input. When the trimmed text is non-empty,
 * it shows a loading dialog and posts the comment through the activity's view model, using the
 * activity's commentId and resultCallback. It then clears the input and hides the keyboard.
 */
package app.ui.action;

import android.view.KeyEvent;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.view.user.CommentActivity;

public class CommentEditorActionListener implements TextView.OnEditorActionListener {
    public final CommentActivity activity;

    public CommentEditorActionListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (CommonUtils.hasContent(CommentActivity.getEditorView(activity).binding.commentInput.getText().toString().trim())) {
            activity.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            // The untrimmed text is posted, and it is read here before the next line clears the
            // field.
            CommentActivity.getViewModel(activity).postComment(CommentActivity.getEditorView(activity).binding.commentInput.getText().toString(), activity.commentId, "00000-00000-00000-00000", activity.resultCallback);
            CommentActivity.getEditorView(activity).binding.commentInput.setText("");
            CommonUtils.hideKeyboard(activity);
        }
        // Returns true even for blank input, so the action is consumed without anything being
        // posted.
        return true;
    }
}
