/*
 * Callback for two loads, each with its own error method: background data as a UserBgBean, and a
 * list of log items. onUserMainPageUpdated passes an int type along with its UserMainPagerBean.
 */
package app.callback;

import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.UserBgBean;
import com.welviren.dating.model.UserMainPagerBean;

import java.util.List;

public interface UserBgListener {
    void onUserBgLoaded(UserBgBean bean);
    void onUserMainPageUpdated(UserMainPagerBean bean, int type);
    void onUserBgError(String msg);
    void onLogItemsLoaded(List<LogBean.LogBeanItem> list);
    void onLogItemsError(String msg);
}
