/*
 * Lifecycle observer that casts each emitted value to MapDialogUserBean and passes it to
 * bindUserInfo on the person activity's base view, cast to UserInfoDetailPersonView; any other
 * value type throws ClassCastException.
 */
package app.ui.action;

import androidx.lifecycle.Observer;

import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.view.user.UserInfoDetailPersonActivity;
import com.welviren.dating.viewimpl.UserInfoDetailPersonView;

public class UserInfoPersonObserver implements Observer {
    public final UserInfoDetailPersonActivity activity;

    public UserInfoPersonObserver(UserInfoDetailPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        MapDialogUserBean userBean = (MapDialogUserBean) o;
        ((UserInfoDetailPersonView) UserInfoDetailPersonActivity.getBaseView(activity)).bindUserInfo(userBean);
    }
}
