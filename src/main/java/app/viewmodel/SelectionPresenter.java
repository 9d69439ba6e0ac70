/*
 * Adds label-page requests on top of the filter option lists. fetchInterests and fetchLabels build
 * an "id" map of excluded ids, and loadInterestLabels reuses the parent's societyInterests
 * request. All three go through request, which applies ioToMainTransformer, closes the dialog on
 * every outcome and passes a successful page with its tag to callback. callback is the only
 * delivery route, so it must be set through setCallback or attachView before a reply arrives.
 */
package app.viewmodel;

import android.app.Application;
import android.app.Dialog;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.InterestLabelBean;

import app.callback.InterestLabelListener;
import app.dialog.LoadingDialog;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.ProfileApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.Result;

/**
 * View model of the filter screens: the option lists of SelectionViewModel, and pages of
 * interests, personality labels and society interests (leaving out the ids already selected)
 * handed to the screen.
 */
public class SelectionPresenter extends SelectionViewModel {
    /**
     * Null means a successful page is dropped after the dialog closes; request checks it when the
     * reply arrives, not when the call is made.
     */
    public InterestLabelListener callback;

    public SelectionPresenter(Application application) {
        super(application);
    }

    public void setCallback(InterestLabelListener callback) {
        this.callback = callback;
    }

    /**
     * Same effect as setCallback; whichever of the two runs last decides where pages go.
     */
    public void attachView(InterestLabelListener view) {
        this.callback = view;
    }

    /**
     * Interests (at most three are chosen); pageName goes back with the page.
     */
    public void fetchInterests(int page, int pageSize, String[] ids, LoadingDialog dialog, String pageName) {
        // The whole ids array is one value under "id", so every excluded id travels in a single
        // key.
        Map<String, String[]> params = new HashMap<>();
        params.put("id", ids);
        request(NetworkClient.getInstance().getService(ProfileApi.class)
                .selectInterestLabels(page, pageSize, params), dialog, pageName);
    }

    /**
     * Personality labels (at most eight are chosen); pageName goes back with the page.
     */
    public void fetchLabels(int page, int pageSize, String[] ids, LoadingDialog dialog, String pageName) {
        Map<String, String[]> params = new HashMap<>();
        params.put("id", ids);
        request(NetworkClient.getInstance().getService(ProfileApi.class)
                .queryInterestLabels(page, pageSize, params), dialog, pageName);
    }

    /**
     * Shared by all three loaders. dialog is typed as Dialog so both LoadingDialog and
     * QMUITipDialog fit, and it must not be null since every branch dismisses it.
     */
    public void request(Observable<Result<InterestLabelBean>> observable, Dialog dialog, String pageName) {
        enqueue(observable.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new ResponseHandler<InterestLabelBean>() {
                    @Override
                    public void onSuccess(InterestLabelBean result) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onInterestLabelSelected(result, pageName);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failures close the dialog but never reach callback, so callback hears
                        // only about successes.
                        super.onFailure(msg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        dialog.dismiss();
                    }
                }));
    }

    /**
     * Society interests of the given type (3 societies, 4 shops). The page goes back with the
     * flag as its tag: "0" for the first load, "1" for a change of batch.
     */
    public void loadInterestLabels(int page, int pageSize, int type, String[] ids, QMUITipDialog dialog, int flag) {
        // flag becomes the string tag, e.g. 1 gives "1"; unlike loadSocietyInterests, the page
        // goes to callback rather than societyView.
        request(societyInterests(page, pageSize, type, ids), dialog, "" + flag);
    }
}
