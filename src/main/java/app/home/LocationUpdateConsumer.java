/*
 * Rx consumer that, on each emitted value, reloads the square's messages for the fragment's
 * current location and the session user.
 */
package app.home;

import app.core.UserSession;

import io.reactivex.functions.Consumer;

public class LocationUpdateConsumer implements Consumer {
    public final MapSquareFragment presenter;

    public LocationUpdateConsumer(MapSquareFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object aLong) throws Exception {
        // The emitted value is not used, and latitude and longitude are sent as strings.
        presenter.viewModel.loadSquareMessages(presenter.getLocation().getAdCode(), presenter.getLocation().getCityCode(), "" + presenter.getLocation().getLatitude(), "" + presenter.getLocation().getLongitude(), UserSession.getUserId());
    }
}
