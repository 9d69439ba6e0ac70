/*
 * Callback through which several separately loaded pieces reach one receiver: column detail, log
 * details, a log and its comments each arrive through their own method, while a status change
 * comes as a bare int.
 */
package app.callback;

import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailsBean;

public interface LogDetailListener {
    void onColumnDetailLoaded(ColumnDetailBean bean);
    void onLogStatusChanged(int status);
    void onLogDetailsLoaded(LogDetailsBean bean);
    void onLogLoaded(LogBean bean);
    void onLogCommentLoaded(LogCommentBean bean);
}
