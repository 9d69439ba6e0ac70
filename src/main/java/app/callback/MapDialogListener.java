/*
 * Callback for a user dialog: a clicked user entry, or a tab change given by its position.
 */
package app.callback;

import com.welviren.dating.model.MapDialogUserBean;

public interface MapDialogListener {
    void onDialogUserClick(MapDialogUserBean bean);
    void onDialogTabChanged(int position);
}
