/*
 * Sends like and collect requests for one log id. When either succeeds, it re-posts logs, closes
 * the request's tip dialog and then tells callback. The two paths are parallel: like and collect
 * build the request, and the static factory methods wrap LikeHandler and CollectHandler in
 * subclasses that add the callback step. A failure only closes the dialog, after the base
 * handler's own handling.
 */
package app.viewmodel;

import android.app.Application;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.mvvm.ListLiveData;

import app.base.RequestViewModel;
import app.callback.RefreshListener;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.DiaryService;

import java.util.HashMap;
import java.util.Map;

/**
 * View model of a user's log list: likes and collects a log, then lets the list update that row.
 */
public class LogActionService extends RequestViewModel {
    public ListLiveData<MapLogBean.MapLogBeanItem> logs = new ListLiveData<>();
    /** Told (onRefresh) after a like or collect went through. */
    public RefreshListener callback;

    public LogActionService(Application application) {
        super(application);
    }

    public void setCallback(RefreshListener callback) {
        this.callback = callback;
    }

    /** Likes the log, or takes the like back. */
    public void like(String id, QMUITipDialog tipDialog) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // opinion is fixed at "0"; the method has no argument to choose between liking and taking
        // the like back.
        params.put("opinion", "0");
        enqueue(NetworkClient.getInstance().getService(DiaryService.class).likeDiary(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(likeHandler(this, tipDialog)));
    }

    /** Collects the log, or takes it out of the collection. */
    public void collect(String id, QMUITipDialog tipDialog) {
        Map<String, String> params = new HashMap<>();
        // Only the id is sent here; unlike like, there is no opinion value.
        params.put("id", id);
        enqueue(NetworkClient.getInstance().getService(DiaryService.class).favoriteDiary(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(collectHandler(this, tipDialog)));
    }

    /** LikeHandler refreshes the list and closes the dialog; the service's callback is then told. */
    private static LikeHandler likeHandler(LogActionService service, QMUITipDialog tipDialog) {
        // The method is static and takes the service as a parameter, so the anonymous subclass
        // reaches the service through that parameter instead of through an outer instance.
        return new LikeHandler(service, tipDialog) {
            @Override
            public void onSuccess(SuccessBean data) {
                // super runs first, so logs is re-posted and the dialog is closed before
                // callback.onRefresh is called.
                super.onSuccess(data);
                // callback is read when the answer arrives, so a setCallback made after the
                // request was sent still applies, and a null callback is skipped.
                if (service.callback != null) {
                    service.callback.onRefresh();
                }
            }
        };
    }

    /** As likeHandler, for a collect. */
    private static CollectHandler collectHandler(LogActionService service, QMUITipDialog tipDialog) {
        return new CollectHandler(service, tipDialog) {
            @Override
            public void onSuccess(SuccessBean data) {
                // The order is the same as on the like path: refresh, dismiss, then notify.
                super.onSuccess(data);
                if (service.callback != null) {
                    service.callback.onRefresh();
                }
            }
        };
    }

    public static class LikeHandler extends ResponseHandler<SuccessBean> {
        public final LogActionService viewModel;
        public final QMUITipDialog tipDialog;

        public LikeHandler(LogActionService logActionService, QMUITipDialog tipDialog) {
            this.viewModel = logActionService;
            this.tipDialog = tipDialog;
        }

        @Override
        public void onSuccess(SuccessBean data) {
            // The list is re-posted before the dialog closes. The row's data is not changed here.
            this.viewModel.logs.refresh();
            // tipDialog is dismissed without a null check, so callers must pass a dialog.
            // DialogHandler, by contrast, accepts null.
            this.tipDialog.dismiss();
        }

        @Override
        public void onFailure(String msg) {
            // The base failure handling runs first, and logs keeps its current value.
            super.onFailure(msg);
            this.tipDialog.dismiss();
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            this.tipDialog.dismiss();
        }
    }

    public static class CollectHandler extends ResponseHandler<SuccessBean> {
        public final LogActionService viewModel;
        public final QMUITipDialog tipDialog;

        public CollectHandler(LogActionService logActionService, QMUITipDialog tipDialog) {
            this.viewModel = logActionService;
            this.tipDialog = tipDialog;
        }

        @Override
        public void onSuccess(SuccessBean data) {
            // Behaves exactly like LikeHandler.onSuccess for the collect request.
            this.viewModel.logs.refresh();
            this.tipDialog.dismiss();
        }

        @Override
        public void onFailure(String msg) {
            super.onFailure(msg);
            this.tipDialog.dismiss();
        }

        @Override
        public void onNetworkError(Throwable e) {
            super.onNetworkError(e);
            this.tipDialog.dismiss();
        }
    }
}
