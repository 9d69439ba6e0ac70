/*
 * When the comment box fires an editor action, takes its text from PersonLogDetailActivity.getView
 * and, if the trimmed text has content, shows a loading dialog and passes the text, the log id, a
 * fixed id string and the activity's dialog to DiaryViewModel.addComment. It then clears the box
 * and hides the keyboard.
 */
package app.log.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import app.viewmodel.DiaryViewModel;

import app.common.util.CommonUtils;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.view.log.PersonLogDetailActivity;

public class PersonLogDetailEditorListener implements TextView.OnEditorActionListener {
    public final PersonLogDetailActivity activity;

    public PersonLogDetailEditorListener(PersonLogDetailActivity personLogDetailActivity) {
        this.activity = personLogDetailActivity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the trimmed copy is tested; the text handed to addComment keeps its leading and
        // trailing spaces.
        if (CommonUtils.hasContent(PersonLogDetailActivity.getView(activity).binding.commentInput.getText().toString().trim())) {
            activity.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            ((DiaryViewModel) PersonLogDetailActivity.getPresenterRef(activity)).addComment(
                    PersonLogDetailActivity.getView(activity).binding.commentInput.getText().toString(),
                    activity.logId, "00000-00000-00000-00000", activity.dialog);
            PersonLogDetailActivity.getView(activity).binding.commentInput.setText("");
            // The box is already cleared at this point, so CommonUtils.hideKeyboard runs only after a send.
            CommonUtils.hideKeyboard(activity);
        }
        // The action counts as handled whether or not a comment was sent.
        return true;
    }
}
