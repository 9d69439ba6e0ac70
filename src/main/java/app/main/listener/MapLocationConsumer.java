/*
 * On each Long emitted, ignores the value and calls FriendViewModel.loadSquareMessages with the ad
 * code, city code, latitude and longitude of MapActivity's current location, the coordinates as
 * strings, plus UserSession's user id.
 */
package app.main.listener;

import com.welviren.dating.view.main.MapActivity;

import app.core.UserSession;
import app.viewmodel.FriendViewModel;

import io.reactivex.functions.Consumer;

public class MapLocationConsumer implements Consumer {
    public final MapActivity activity;

    public MapLocationConsumer(MapActivity mapActivity) {
        this.activity = mapActivity;
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The location is read anew on every emission, so each reload uses whatever location the
        // activity holds at that moment; a null location would throw here.
        Long l = (Long) obj;
        ((FriendViewModel) MapActivity.getPresenterOf(activity)).loadSquareMessages(MapActivity.getLocationOf(activity).getAdCode(), MapActivity.getLocationOf(activity).getCityCode(),
                "" + MapActivity.getLocationOf(activity).getLatitude(), "" + MapActivity.getLocationOf(activity).getLongitude(), UserSession.getUserId());
    }
}
