/*
 * Keeps a static list of live BaseViewModel instances and finds the activity on top of the stack.
 * BaseViewModel adds itself to the list in its constructor and removes itself in onCleared. The
 * top activity comes from CommonUtils.getTopActivity and is returned only when it is not destroyed
 * and is of the wanted type. enqueueRequest goes one step further: it hands a Disposable to that
 * activity's RequestViewModel, if it has one.
 */
package app.base;

import android.app.Activity;
import android.text.TextUtils;

import app.ui.AppActivity;

import androidx.lifecycle.LifecycleOwner;
import app.common.util.CommonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ViewModelRegistry {

    /**
     * 活动视图模型列表
     */
    public static List<BaseViewModel> activeViewModels = new ArrayList<>();


    /**
     * Linear search that matches on the exact class name, so a subclass of tClass is not found.
     * When several instances share the class, the earliest registered one is returned.
     */
    public static <T extends BaseViewModel> T findViewModel(Class<T> tClass) {
        if (tClass == null)
            return null;
        String vmName = tClass.getName();
        BaseViewModel viewModel = null;
        // A null or empty list, or an empty class name, skips the loop and yields null.
        if (activeViewModels != null && !activeViewModels.isEmpty() && !TextUtils.isEmpty(vmName)) {
            Iterator<BaseViewModel> it = activeViewModels.iterator();
            while (it.hasNext()) {
                viewModel = it.next();
                if (viewModel != null) {
                    String name = viewModel.getClass().getName();
                    if (name.equals(vmName)) {
                        break;
                    } else {
                        // Clearing the variable on each mismatch keeps the last element checked
                        // from being returned when nothing matches.
                        viewModel = null;
                    }
                } else {
                    // Null entries are dropped through the iterator while searching, which avoids
                    // a ConcurrentModificationException from the list.
                    it.remove();
                }
            }
        }
        return viewModel != null ? (T) viewModel : null;
    }


    /**
     * Returns null when there is no top activity, when it is destroyed or when it is not a
     * LifecycleOwner.
     */
    public static LifecycleOwner currentKitActivity() {
        Activity activity = CommonUtils.getTopActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (activity instanceof LifecycleOwner)
                return (LifecycleOwner) activity;
        }
        return null;

    }

    public static BaseVmActivity currentBaseActivity() {
        Activity activity = CommonUtils.getTopActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (activity instanceof BaseVmActivity)
                return (BaseVmActivity) activity;
        }
        return null;
    }

    /**
     * A null argument is refused with false. Otherwise the list is recreated if the static field
     * was set to null, and ArrayList.add returns true.
     */
    public static boolean registerViewModel(BaseViewModel baseViewModel) {
        if (baseViewModel == null) {
            return false;
        }
        if (activeViewModels == null)
            activeViewModels = new ArrayList<>();
        return activeViewModels.add(baseViewModel);
    }

    public static AppActivity currentActivity() {
        Activity activity = CommonUtils.getTopActivity();
        if (activity != null && !activity.isDestroyed()) {
            if (activity instanceof AppActivity)
                return (AppActivity) activity;
        }
        return null;
    }

    /**
     * Returns false, leaving the disposable with the caller, when it is null, when isDisposed() is true, or
     * when the current live activity is not a BaseVmActivity holding a RequestViewModel.
     */
    public static boolean enqueueRequest(Disposable disposable) {
        // A null or already disposed request is refused before any activity lookup.
        if (disposable == null || disposable.isDisposed()) {
            return false;
        }

        Activity activity = CommonUtils.getTopActivity();
        RequestViewModel requestViewModel = null;
        if (activity != null && !activity.isDestroyed()) {
            if (activity instanceof BaseVmActivity) {
                BaseVmActivity baseActivity = (BaseVmActivity) activity;
                BaseViewModel baseViewModel = baseActivity.getViewModel();
                // getViewModel returns null when BaseVmActivity found no view model class;
                // instanceof is then false and the method returns false.
                if (baseViewModel instanceof RequestViewModel)
                    requestViewModel = (RequestViewModel) baseViewModel;
            }
        }
        if (requestViewModel == null) return false;
        // From here the RequestViewModel holds the disposable and clears it in its onCleared.
        requestViewModel.enqueue(disposable);
        return true;
    }
}
