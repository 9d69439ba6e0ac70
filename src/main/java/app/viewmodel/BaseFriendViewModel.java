package app.viewmodel;

import android.app.Application;

/**
 * Adds nothing to SimpleViewModel. It only passes the Application through.
 */
public class BaseFriendViewModel extends SimpleViewModel {

    public BaseFriendViewModel(Application application) {
        super(application);
    }
}
