package app.base;

import android.app.Application;
import android.text.TextUtils;

import app.common.util.ToastUtils;

import androidx.lifecycle.AndroidViewModel;

/**
 * 维护所有创建的基类ViewModel,在清理时进行注销
 *
 */
public class BaseViewModel extends AndroidViewModel {

    public BaseViewModel(Application application) {
        super(application);
        // Every instance is listed in the registry from construction until onCleared() runs.
        ViewModelRegistry.registerViewModel(this);
    }

    public void showToast(String msg){
        if (TextUtils.isEmpty(msg)) return;
        ToastUtils.show(msg);
    }


    @Override
    public void onCleared() {
        // Removing an instance that is not in the list does nothing, so a second onCleared() call does no
        // harm.
        if (ViewModelRegistry.activeViewModels != null && !ViewModelRegistry.activeViewModels.isEmpty()) {
            ViewModelRegistry.activeViewModels.remove(this);
        }
    }
}
