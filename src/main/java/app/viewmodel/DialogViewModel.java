package app.viewmodel;

import android.app.Application;
import android.view.View;

import b.o.r;

import app.ui.ScreenViewModel;

public class DialogViewModel extends ScreenViewModel {
    public r<View> viewLiveData = new r<>();
    public r<Boolean> confirmLiveData = new r<>();

    public DialogViewModel(Application application) {
        super(application);
    }

    /**
     * Each call posts true, and nothing in this class posts false.
     */
    public void confirm() {
        confirmLiveData.b(Boolean.valueOf(true));
    }
}
