/*
 * A ScreenViewModel with no added state, for screens needing only the base.
 */
package app.viewmodel;

import android.app.Application;

import app.ui.ScreenViewModel;

public class SimpleViewModel extends ScreenViewModel {

    public SimpleViewModel(Application application) {
        super(application);
    }

}
