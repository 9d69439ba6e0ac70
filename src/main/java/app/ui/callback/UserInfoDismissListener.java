/*
 * When the dialog is dismissed, the activity shows its cover image from the background URL held by
 * UserInfoView.
 */
package app.ui.callback;

import android.content.DialogInterface;

import com.welviren.dating.viewimpl.UserInfoView;

public class UserInfoDismissListener implements DialogInterface.OnDismissListener {
    public final UserInfoView view;

    public UserInfoDismissListener(UserInfoView view) {
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        view.activity.showCoverImage(UserInfoView.getBackgroundUrl(view));
    }
}
