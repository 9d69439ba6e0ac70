/*
 * Turns the photo/video browser's user actions into server requests and reports their outcomes to
 * one PhotoListListener. List loads and the detail load share loadList or their own handler, while
 * likes, cover changes and comments all go through action, which only passes a label and an action
 * code back. Collecting is the exception: it reads the cached detail to choose between adding and
 * removing, and updates that cache when the request succeeds. Every request is switched to the io
 * thread, observed on the main thread and handed to enqueue, and a success closes the tip dialog
 * through DialogHandler before the listener runs.
 */
package app.viewmodel;

import android.app.Application;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.model.PhotoListBean;
import com.welviren.dating.model.PicVideoDetailBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.callback.PhotoListListener;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.DiaryService;
import app.network.api.PersonalMediaApi;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.adapter.rxjava2.Result;

/**
 * View model of the photo/video browser: loads an album or the favorites and each item's detail,
 * and likes, collects, comments on or sets an item as cover. Results go to the listener; action
 * results carry the kind of action (0 album cover, 1 card cover, 2 comment, 3 like, 4 collect).
 */
public class PhotoVideoDetailViewModel extends RequestViewModel {
    /**
     * Optional receiver of every result; each success checks it for null, so results are dropped
     * while no listener is set.
     */
    public PhotoListListener listener;
    /** The detail loaded last; its collect flag decides whether collecting adds or removes. */
    public PicVideoDetailBean detail;

    public PhotoVideoDetailViewModel(Application application) {
        super(application);
    }

    public void setListener(PhotoListListener listener) {
        this.listener = listener;
    }

    /**
     * Looked up from the NetworkClient singleton on each call rather than kept in a field.
     */
    public PersonalMediaApi mediaApi() {
        return NetworkClient.getInstance().getService(PersonalMediaApi.class);
    }

    public void loadAlbum(String albumId, QMUITipDialog dialog) {
        loadList(mediaApi().queryAlbumPicVideos(albumId), dialog);
    }

    public void loadFavorites(String userId, QMUITipDialog dialog) {
        // The favorites request sends the user's id under the key "id".
        Map<String, String> params = new HashMap<>();
        params.put("id", userId);
        loadList(mediaApi().queryCollectionList(params), dialog);
    }

    /**
     * Shared by the album and favorites loads: both end in onPhotoListLoaded, so the listener
     * cannot tell which list arrived unless the caller remembers which one it asked for.
     */
    public void loadList(Observable<Result<PhotoListBean>> request, QMUITipDialog dialog) {
        enqueue(request.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<PhotoListBean>(dialog) {
                    @Override
                    public void onSuccess(PhotoListBean result) {
                        // Calling the parent first lets DialogHandler finish with the dialog
                        // before the screen reacts to the list.
                        super.onSuccess(result);
                        if (listener != null) {
                            listener.onPhotoListLoaded(result);
                        }
                    }
                }));
    }

    /**
     * refresh 0 opens the cover settings of the item, anything else shows its counts.
     */
    public void loadPhotoDetail(String id, int refresh, QMUITipDialog dialog) {
        enqueue(NetworkClient.getInstance().getService(DiaryService.class).getPicVideoDetail(id)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<PicVideoDetailBean>(dialog) {
                    @Override
                    public void onSuccess(PicVideoDetailBean result) {
                        super.onSuccess(result);
                        // Cached before the listener runs, so removeFavorite already sees the new
                        // item's collect flag if the listener reacts by collecting.
                        detail = result;
                        if (listener != null) {
                            listener.onPicVideoDetailLoaded(result, refresh);
                        }
                    }
                }));
    }

    /** Likes the item, or takes the like back. */
    public void addFavorite(String id, QMUITipDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Action code 3 with an empty label; the like and the taking back of a like are the same
        // request, and the server decides which one it is.
        action(mediaApi().updatePicVideoClick(params), dialog, "", 3);
    }

    /** Collects the item, or takes it out of the favorites when it is in them. */
    public void removeFavorite(String id, QMUITipDialog dialog) {
        // True only when the cached detail is for this same id and is flagged as collected; with
        // no detail, or a detail for another item, the request always collects. Example: the
        // cached detail has id "7" and is collected, so removeFavorite("7") removes it and
        // removeFavorite("8") collects item 8.
        boolean collected = detail != null && detail.datas != null && id != null
                && id.equals(detail.datas.id) && detail.datas.collectionFlag;
        Observable<Result<SuccessBean>> request;
        // Removal sends a list of ids under "ids" in an Object-valued map, while collecting sends
        // a single "id" string.
        if (collected) {
            Map<String, Object> params = new HashMap<>();
            params.put("ids", new String[]{id});
            request = mediaApi().deleteCollectedPicVideo(params);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            request = mediaApi().collectPicVideo(params);
        }
        enqueue(request.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<SuccessBean>(dialog) {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        super.onSuccess(result);
                        // Checked again on success because a later loadPhotoDetail may have
                        // replaced the cached detail while the request was in flight; the flag is
                        // flipped only if the cache still holds this item.
                        if (detail != null && detail.datas != null && id != null && id.equals(detail.datas.id)) {
                            detail.datas.collectionFlag = !collected;
                        }
                        if (listener != null) {
                            // Action code 4 with an empty label, whether the item was collected or
                            // removed.
                            listener.onPhotoActionResult("", 4);
                        }
                    }
                }));
    }

    /**
     * Sets the item as its album's cover, or takes that back; text is the label of the chosen
     * action.
     */
    public void postComment(String albumId, String id, String text, QMUITipDialog dialog, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("albumId", albumId);
        params.put("id", id);
        // Sends the album id and the item id to the album-cover endpoint; the caller's type goes
        // back unchanged as the action code (0 for the album cover in this screen's scheme).
        action(NetworkClient.getInstance().getService(DiaryService.class).setPersonalAlbumCover(params), dialog, text, type);
    }

    /**
     * Sets the item (picture 0, video 1) as the profile card's cover, or takes that back; text is
     * the label of the chosen action.
     */
    public void postReply(String id, String text, int mediaType, QMUITipDialog dialog, int type) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // The media type is sent as a decimal string, for example 1 becomes "1".
        params.put("type", "" + mediaType);
        action(NetworkClient.getInstance().getService(DiaryService.class).setPersonalCover(params), dialog, text, type);
    }

    /** Comments on the item; parentId names the comment answered. */
    public void postReply(String content, String id, String parentId, QMUITipDialog dialog) {
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("picvideoId", id);
        params.put("parentId", parentId);
        // Action code 2, and the comment text itself is returned as the label; parentId is sent as
        // given, including when it is null.
        action(mediaApi().commentPicVideo(params), dialog, content, 2);
    }

    /**
     * Common path for requests that return only a SuccessBean: the dialog is closed through
     * DialogHandler, then the listener gets back the same text and type the caller passed in,
     * unchanged by the server's answer.
     */
    public void action(Observable<Result<SuccessBean>> request, QMUITipDialog dialog, String text, int type) {
        enqueue(request.compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<SuccessBean>(dialog) {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        super.onSuccess(result);
                        if (listener != null) {
                            listener.onPhotoActionResult(text, type);
                        }
                    }
                }));
    }
}
