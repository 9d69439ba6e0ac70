package app.ui.callback;

import com.welviren.dating.viewimpl.UserInfoDetailView;

import f.e.a.c.c_2;

/**
 * Ignores picker selections; the view argument is not kept.
 */
public class NoOpUserInfoPickerListenerAlt implements c_2 {
    public NoOpUserInfoPickerListenerAlt(final UserInfoDetailView view) {
    }

    @Override
    public void a(int startDate, int options1, int option2) {
    }
}
