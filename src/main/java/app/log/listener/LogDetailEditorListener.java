/*
 * When the comment box fires an editor action, reads its text through LogDetailActivity.getView
 * and, if the trimmed text has content, shows a loading dialog and hands the text to
 * DiaryViewModel.addComment with the log id, a fixed id string and the activity's dialog. It then
 * clears the box and hides the keyboard.
 */
package app.log.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import app.viewmodel.DiaryViewModel;

import app.common.util.CommonUtils;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.view.log.LogDetailActivity;

/**
 * Sends a comment on the current log when the editor action fires and the trimmed input passes the
 * CommonUtils.hasContent check.
 */
public class LogDetailEditorListener implements TextView.OnEditorActionListener {
    public final LogDetailActivity activity;

    public LogDetailEditorListener(LogDetailActivity logDetailActivity) {
        this.activity = logDetailActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // The check runs on trimmed text, but addComment below gets the untrimmed text, so
        // surrounding spaces are sent as typed.
        if (CommonUtils.hasContent(LogDetailActivity.getView(activity).binding.commentInput.getText().toString().trim())) {
            activity.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            ((DiaryViewModel) LogDetailActivity.getPresenterRef(activity)).addComment(
                    LogDetailActivity.getView(activity).binding.commentInput.getText().toString(),
                    activity.logId, "00000-00000-00000-00000", activity.dialog);
            LogDetailActivity.getView(activity).binding.commentInput.setText("");
            CommonUtils.hideKeyboard(activity);
        }
        // Returning true marks the action as handled even when nothing was sent, so an empty box
        // still consumes it.
        return true;
    }
}
