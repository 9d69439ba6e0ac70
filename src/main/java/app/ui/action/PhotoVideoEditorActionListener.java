/*
 * Handles the done action of the comment input on PhotoVideoDetailActivity. When the trimmed text
 * is non-empty, it shows a loading dialog, posts a reply through the detail view model with the
 * activity's resultCallback, clears the input and hides the keyboard.
 */
package app.ui.action;

import android.view.KeyEvent;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.view.user.PhotoVideoDetailActivity;

public class PhotoVideoEditorActionListener implements TextView.OnEditorActionListener {
    public final PhotoVideoDetailActivity activity;

    public PhotoVideoEditorActionListener(PhotoVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (CommonUtils.hasContent(PhotoVideoDetailActivity.getDetailView(activity).binding.commentInput.getText().toString().trim())) {
            activity.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            // The reply targets the detail view's getCurrentId() rather than a field of the
            // activity, and the untrimmed text is read before the field is cleared below.
            PhotoVideoDetailActivity.getDetailViewModel(activity).postReply(PhotoVideoDetailActivity.getDetailView(activity).binding.commentInput.getText().toString(), PhotoVideoDetailActivity.getDetailView(activity).getCurrentId(), "00000-00000-00000-00000", activity.resultCallback);
            PhotoVideoDetailActivity.getDetailView(activity).binding.commentInput.setText("");
            CommonUtils.hideKeyboard(activity);
        }
        // Returning true consumes the action even when the input is blank.
        return true;
    }
}
