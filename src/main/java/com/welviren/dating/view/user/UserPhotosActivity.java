/*
 * Album screen opened through the "/com/photos" route. After injection it connects the
 * AlbumViewModel to itself, sets up the UserPhotosView presenter and loads the list. Loading,
 * deleting and uploading each show a loading dialog that is handed to the view model, which
 * reports back through the PhotoUploadListener methods. A finished change reloads the list and
 * marks the result for the previous screen. Picked photos go straight to the view model, while a
 * picked video is read on a new thread by UserPhotoSaveTask and uploaded from the main thread
 * through the handler.
 */
package com.welviren.dating.view.user;

import android.content.Intent;
import android.os.Handler;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.model.PhotoListBean;
import com.welviren.dating.viewimpl.UserPhotosView;

import app.base.ui.BaseVmActivity;
import app.callback.PhotoUploadListener;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.core.UserSession;
import app.ui.action.UserPhotoSaveTask;
import app.ui.action.UserPhotoUploadCallback;
import app.viewmodel.AlbumViewModel;

import java.util.ArrayList;

/**
 * One album of a user, or (type 1) the favorites: photos and videos grouped by date, with adding
 * photos (request 2) or a video (request 1), and deleting the selected items.
 */
@Route(path = "/com/photos")
public class UserPhotosActivity extends BaseVmActivity<AlbumViewModel, UserPhotosView> implements PhotoUploadListener {

    @Autowired(name = "userId")
    public String userId;
    @Autowired(name = "id")
    public String albumId;
    @Autowired(name = "name")
    public String albumName;
    /**
     * 0 for an album, 1 for the favorites.
     */
    @Autowired(name = "type")
    public int albumType;
    /**
     * Bytes of the picked video, set by the save task before it messages the handler.
     */
    public byte[] imageBytes;
    /**
     * Created on the main thread with the activity, so the upload starts there.
     */
    public Handler handler = new Handler(new UserPhotoUploadCallback(this));

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Override
    public UserPhotosView createPresenter() {
        return new UserPhotosView();
    }

    @Override
    public void initData() {
        // Injection first: every route value is read below.
        ARouter.getInstance().inject(this);
        // Set before the first load so the view model's callbacks already reach this activity.
        viewModel.setView(this);
        presenter.setAlbumName(albumName);
        presenter.hideIfNotOwner(userId, albumType);
        loadPhotos();
    }

    /**
     * The favorites are looked up by the stored user id, an album by its id.
     */
    public void loadPhotos() {
        // The dialog field set here is the one the view model gets below.
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        if (albumType == 1) {
            viewModel.loadPhotos(SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        } else {
            viewModel.deletePhoto(albumId, dialog);
        }
    }

    public int getAlbumType() {
        return albumType;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getProfileUserId() {
        return userId;
    }

    /**
     * Leaving an album that has been emptied: the album list behind this screen reloads.
     */
    public void handleEmptyAlbum() {
        setResult(RESULT_OK);
    }

    public void hideLoading() {
        dismissDialog();
    }

    public void showEmptyView(boolean show) {
        setEmptyVisible(show);
    }

    /**
     * Favorites are removed by their collection ids, album items from this album.
     */
    public void deletePhotos(String[] ids) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        if (albumType == 1) {
            // Example: with type 1 the ids are sent alone; with any other type the album id goes
            // with them.
            viewModel.deletePhotos(ids, dialog);
        } else {
            viewModel.deleteAlbumPhotos(albumId, ids, dialog);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without an Intent there is nothing to read for either request, so the method stops
        // before any dialog is shown; resultCode is not checked.
        if (data == null) {
            return;
        }
        if (requestCode == 2) {
            // Pictures from the photo picker.
            ArrayList<String> paths = data.getStringArrayListExtra("picPath");
            // An empty pick returns before the dialog, so no loading dialog is left open with
            // nothing to dismiss it.
            if (paths == null || paths.size() == 0) {
                return;
            }
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            // The picked paths are turned into files and uploaded into this album.
            viewModel.uploadPhotos(UserSession.toFiles(paths), albumId, dialog);
        } else if (requestCode == 1) {
            // A video from the system picker: read off the main thread, then uploaded by the
            // handler.
            String path = ToastUtils.getRealPathFromUri(this, data.getData());
            // A URI that gives no file path is dropped the same way, before any dialog.
            if (path == null) {
                return;
            }
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
            new Thread(new UserPhotoSaveTask(this, path)).start();
        }
    }

    @Override
    public void onPhotoUploaded(PhotoListBean bean) {
        presenter.bindPhotoList(bean, albumType);
    }

    /**
     * An upload or a delete went through: the list is loaded again, and the album list behind
     * this screen reloads on return.
     */
    @Override
    public void onPhotoUploadFinished() {
        setResult(RESULT_OK);
        loadPhotos();
    }

    @Override
    public void finish() {
        // Guarded because the presenter may not exist yet when finish is called.
        if (presenter != null) {
            presenter.releaseDialogs();
        }
        super.finish();
    }

    /**
     * Static accessors for code outside this class, such as the save task. setImageBytes returns
     * the same array it stores.
     */
    public static byte[] setImageBytes(UserPhotosActivity activity, byte[] imageBytes) {
        activity.imageBytes = imageBytes;
        return imageBytes;
    }

    public static byte[] getImageBytes(UserPhotosActivity activity) {
        return activity.imageBytes;
    }

    public static Handler getHandler(UserPhotosActivity activity) {
        return activity.handler;
    }

    public static AlbumViewModel getViewModel(UserPhotosActivity activity) {
        return activity.viewModel;
    }
}
