/*
 * Confirm handler for a one-column picker. It turns the chosen visibility label into its code,
 * shows a loading dialog, and asks the fragment's view model to update the selected photos.
 */
package app.home;

import android.view.View;

import app.core.UserSession;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

public class ItemClickHandler implements OnOptionsSelectListener {
    public final UserPhotoFragment presenter;
    public final List items;

    public ItemClickHandler(UserPhotoFragment home, List items) {
        this.presenter = home;
        this.items = items;
    }

    @Override
    public void onOptionsSelect(int index1, int index2, int index3, View v) {
        // Only the first column index is used, and the code becomes a string by concatenation with
        // an empty string.
        String visibility = "" + UserSession.toVisibilityCode((String) items.get(index1));
        presenter.showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // The dialog shown just above is passed along with the update call.
        presenter.viewModel.updatePhotos(visibility, presenter.getSelectedIds(), null, presenter.dialog);
    }

}
