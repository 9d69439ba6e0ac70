/*
 * Sends the album changes on a profile's albums tab: creating, renaming, changing visibility and
 * deleting. All four requests go through refreshAfter, which runs them off the main thread, closes
 * the tip dialog and then calls the RefreshListener. Because refreshAfter only triggers a reload,
 * the tab re-reads the albums from the server instead of patching its list locally.
 */
package app.viewmodel;

import android.app.Application;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.callback.RefreshListener;
import app.core.UserSession;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.PersonalMediaApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.Result;

/**
 * View model of the albums tab of a profile: creates and renames albums, changes who may see the
 * selected ones or deletes them, then asks the tab to reload.
 */
public class PhotosViewModel extends RequestViewModel {
    /** Reloads the albums after a change. */
    public RefreshListener listener;

    public PhotosViewModel(Application application) {
        super(application);
    }

    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * delete "1" deletes the albums with the given ids; otherwise they get the visibility code
     * authority.
     */
    public void updatePhotos(String authority, String[] ids, String delete, QMUITipDialog dialog) {
        PersonalMediaApi api = NetworkClient.getInstance().getService(PersonalMediaApi.class);
        // A raw Map, so that a String[] and a String can sit side by side as values.
        Map params = new HashMap<>();
        params.put("ids", ids);
        Observable<Result<SuccessBean>> request;
        // Only the exact string "1" deletes; any other value, including null, changes the
        // visibility. Example: delete "1" with ids ["a","b"] sends {ids}, while delete "0" with
        // authority "2" sends {ids, authority: "2"}.
        if ("1".equals(delete)) {
            request = api.deletePersonalAlbum(params);
        } else {
            params.put("authority", authority);
            request = api.updatePersonalAlbum(params);
        }
        refreshAfter(request, dialog);
    }

    /** Renames the album albumId to name. */
    public void searchPhotos(String albumId, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("id", albumId);
        params.put("name", name);
        // Renaming reuses the update endpoint with an id and a name instead of ids, and passes no
        // dialog.
        refreshAfter(NetworkClient.getInstance().getService(PersonalMediaApi.class).updatePersonalAlbum(params), null);
    }

    /** Creates an album called name for the current user. */
    public void loadPhotos(String name, QMUITipDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        // The owner is the user id read from UserSession at the moment of the call.
        params.put("userId", UserSession.getUserId());
        refreshAfter(NetworkClient.getInstance().getService(PersonalMediaApi.class).addPersonalAlbum(params), dialog);
    }

    /** Sends an album request; on success the tip dialog (if any) is closed and the tab reloads. */
    private void refreshAfter(Observable<Result<SuccessBean>> request, QMUITipDialog dialog) {
        // The listener is read when the response arrives, so a listener set after the request was
        // sent still gets the reload.
        enqueue(request.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<SuccessBean>(dialog) {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        super.onSuccess(result);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                }));
    }
}
