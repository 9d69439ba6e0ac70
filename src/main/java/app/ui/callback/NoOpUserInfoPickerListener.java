package app.ui.callback;

import com.welviren.dating.viewimpl.UserInfoDetailView;

import f.e.a.c.f_2;

/**
 * Holds the view reference and overrides no methods.
 */
public class NoOpUserInfoPickerListener implements f_2 {
    public final UserInfoDetailView view;

    public NoOpUserInfoPickerListener(UserInfoDetailView view) {
        this.view = view;
    }
}
