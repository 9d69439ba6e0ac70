package app.home;

import androidx.lifecycle.Observer;
import app.common.util.CommonUtils;

import com.welviren.dating.view.user.UserInfoActivity;

public class UserInfoObserver implements Observer {
    public final UserPhotoFragment presenter;

    public UserInfoObserver(UserPhotoFragment home) {
        this.presenter = home;
    }

    @Override
    public void onChanged(Object s) {
        // The value must be a String and the host activity a UserInfoActivity. When CommonUtils.hasContent returns
        // true, albums reload from page 1.
        if (CommonUtils.hasContent((String) s)) ((UserInfoActivity) presenter.getActivity()).loadAlbums(1);
    }
}
