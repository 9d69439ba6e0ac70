/*
 * Runnable that, when run, reloads the address data of the given UserInfoDetailView through
 * loadAddressData.
 */
package app.ui.callback;

import com.welviren.dating.viewimpl.UserInfoDetailView;

public class UserInfoRefreshRunnable implements Runnable {
    public final UserInfoDetailView view;

    public UserInfoRefreshRunnable(UserInfoDetailView view) {
        this.view = view;
    }

    @Override
    public void run() {
        UserInfoDetailView.loadAddressData(view);
    }
}
