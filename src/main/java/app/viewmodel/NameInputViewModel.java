/*
 * Exposes inputValid, which follows inputText and is true only when the text is non-empty after
 * trimming, so an entry of only spaces gives false.
 */
package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.MediatorLiveData;

import app.base.RequestViewModel;

public class NameInputViewModel extends RequestViewModel {

    public MediatorLiveData<String> inputText = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> inputValid = new MediatorLiveData<>();

    public NameInputViewModel(Application application) {
        super(application);
        inputValid.addSource(inputText,str->inputValid.setValue(!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str.trim())));
    }
}
