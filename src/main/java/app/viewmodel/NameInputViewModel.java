package app.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import b.o.p;

import app.base.RequestViewModel;

public class NameInputViewModel extends RequestViewModel {

    public p<String> inputText = new p<>();
    public p<Boolean> inputValid = new p<>();

    public NameInputViewModel(Application application) {
        super(application);
        // Valid only when the text has a non-whitespace character; null, "" and "   " all give
        // false.
        inputValid.a(inputText,str->inputValid.b(!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str.trim())));
    }
}
