/*
 * Lifecycle observer that casts each emitted value to MapDialogUserBean and passes it to
 * bindUserInfo on the activity's base view, cast to UserInfoDetailView; a value of another type
 * throws ClassCastException.
 */
package app.ui.action;

import androidx.lifecycle.Observer;

import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.view.user.UserInfoDetailActivity;
import com.welviren.dating.viewimpl.UserInfoDetailView;

public class UserInfoObserver implements Observer {
    public final UserInfoDetailActivity activity;

    public UserInfoObserver(UserInfoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object o) {
        MapDialogUserBean userBean = (MapDialogUserBean) o;
        ((UserInfoDetailView) UserInfoDetailActivity
                .getBaseView(activity)).bindUserInfo(userBean);
    }
}
