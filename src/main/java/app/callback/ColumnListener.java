/*
 * Callback for column work: a loaded column, an edited column, or a bare success signal with no
 * payload.
 */
package app.callback;

import com.welviren.dating.model.ColumnBean;
import com.welviren.dating.model.ColumnEditBean;

public interface ColumnListener {
    void onColumnLoaded(ColumnBean bean);
    void onColumnEdited(ColumnEditBean bean);
    void success();
}
