/*
 * Holds a view to show in a dialog and a confirmation signal as LiveData. confirm() publishes true
 * with setValue, so it must run on the main thread.
 */
package app.viewmodel;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import app.ui.ScreenViewModel;

public class DialogViewModel extends ScreenViewModel {
    public MutableLiveData<View> viewLiveData = new MutableLiveData<>();
    public MutableLiveData<Boolean> confirmLiveData = new MutableLiveData<>();

    public DialogViewModel(Application application) {
        super(application);
    }

    public void confirm() {
        confirmLiveData.setValue(Boolean.valueOf(true));
    }
}
