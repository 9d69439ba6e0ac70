/*
 * Callback for two events: an interest label chosen together with a string value, and a loaded
 * UserMainPagerBean.
 */
package app.callback;

import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserMainPagerBean;

public interface InterestLabelListener {
    void onInterestLabelSelected(InterestLabelBean bean, String value);
    void onUserMainPageLoaded(UserMainPagerBean bean);
}
