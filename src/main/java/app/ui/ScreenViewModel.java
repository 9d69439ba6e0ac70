/*
 * Holds the screen height in LiveData, read once from ToastUtils when the view model is built.
 */
package app.ui;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import app.base.RequestViewModel;
import app.common.util.ToastUtils;

public class ScreenViewModel extends RequestViewModel {
    public MutableLiveData<Integer> screenHeight = new MutableLiveData<>();

    public ScreenViewModel(Application application) {
        super(application);

        // setValue must run on the main thread, so this view model has to be built there.
        screenHeight.setValue(ToastUtils.getScreenHeight());
    }
}
