/*
 * Callback giving either a selected MapDialogUserBean or an error string.
 */
package app.callback;

import com.welviren.dating.model.MapDialogUserBean;

public interface MapUserListener {
    void onMapUserSelected(MapDialogUserBean bean);
    void onMapUserError(String s);
}
