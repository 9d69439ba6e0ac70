/*
 * Option-change listener on the user info picker that stores nothing from its constructor and
 * ignores every change.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.UserInfoDetailView;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;

public class NoOpUserInfoPickerListenerAlt implements OnOptionsSelectChangeListener {
    public NoOpUserInfoPickerListenerAlt(final UserInfoDetailView view) {
    }

    @Override
    public void onOptionsSelectChanged(int startDate, int options1, int option2) {
    }
}
