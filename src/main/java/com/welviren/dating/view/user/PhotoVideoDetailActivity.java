/*
 * Album detail screen for photos and videos. initData injects the routed album fields and makes
 * this activity PhotoVideoDetailViewModel's listener. It then loads either the signed-in user's
 * favourites, when the album name is "收藏", or the routed album. The listener callbacks hand lists,
 * details and action results to the PVDetailView presenter. Favourite, comment and reply actions
 * each show a loading dialog and pass it to the view model. Sharing reads presenter.currentItem,
 * so a detail must have been bound first.
 */
package com.welviren.dating.view.user;

import android.content.Intent;
import android.text.TextUtils;

import app.common.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.R;
import com.welviren.dating.model.PhotoListBean;
import com.welviren.dating.model.PicVideoDetailBean;
import com.welviren.dating.viewimpl.PVDetailView;
import com.welviren.dating.wxapi.WXEntryActivity;

import app.base.ViewModelRegistry;
import app.base.ui.BaseVmActivity;
import app.common.util.SpHelper;
import app.common.util.ToastUtils;
import app.callback.PhotoListListener;
import app.im.session.RxSchedulers;
import app.ui.action.PhotoDetailWxCallback;
import app.ui.action.PhotoDetailWxCallbackAlt;
import app.ui.action.PhotoVideoEditorActionListener;
import app.viewmodel.PhotoVideoDetailViewModel;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

@Route(path = "/com/photo_detail")
public class PhotoVideoDetailActivity extends BaseVmActivity<PhotoVideoDetailViewModel, PVDetailView> implements PhotoListListener {

    @Override
    public int getLayoutResource() {
        return 0;
    }

    @Autowired(name = "albumId")
    public String albumId; // 相册id
    @Autowired(name = "albumName")
    public String albumName; // 相册名
    @Autowired(name = "userId")
    public String ownerId;
    @Autowired(name = "id")
    public String contentId;

    public String getContentId() {
        return contentId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void refreshPhotos() {
        presenter.updateMoreIcon();
    }

    public void bindEditorListener() {
        presenter.binding.editText.setOnEditorActionListener(new PhotoVideoEditorActionListener(this));
    }

    public void onShareClicked() {
        // 确保已经获取过当前Item
        if (presenter == null || presenter.currentItem == null) {
            return;
        }
        ToastUtils.showShareDialog("分享到", "微信好友", "微信朋友圈", view -> {
            // A null view from the share dialog sets timeline to true; any non-null view sets it
            // to false.
            boolean timeline;
            if (view == null) {
                timeline = true;
            } else {
                timeline = false;
            }
            // Type 1 is shared as an image and every other type as a video, both with the album
            // name as the description.
            if (presenter.currentItem.type == 1) { // 分享图片
                String desc = albumName;
                String imageUri = presenter.currentItem.picVideo;
                WXEntryActivity.ShareCallback callback = new PhotoDetailWxCallback(this);
                if (TextUtils.isEmpty(imageUri)) callback.onWxResult(false, "", -1, "参数错误");
                else {
                    // An empty picVideo reports failure through the callback with code -1.
                    // Otherwise the share call runs through ioToIoTransformer and its subscription
                    // is enqueued in ViewModelRegistry.
                    ViewModelRegistry.enqueueRequest(Observable.just(imageUri).compose(RxSchedulers.ioToIoTransformer())
                            .subscribe((Consumer<String>) s -> ToastUtils.shareImage(callback, desc, timeline, s)));
                }
            } else { // 分享视频
                String desc = albumName;
                String videoUri = presenter.currentItem.picVideo;
                WXEntryActivity.ShareCallback callback = new PhotoDetailWxCallbackAlt(this);
                if (TextUtils.isEmpty(videoUri)) callback.onWxResult(false, "", -1, "视频地址不能为空");
                else {
                    ViewModelRegistry.enqueueRequest(Observable.just("").compose(RxSchedulers.ioToIoTransformer())
                            .subscribe((Consumer<String>) s -> ToastUtils.shareVideo(desc, videoUri, timeline, callback, s)));
                }
            }
        });
    }

    public void addFavorite(String contentId) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.addFavorite(contentId, dialog);
    }

    public void removeFavorite(String contentId) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.removeFavorite(contentId, dialog);
    }

    public void postComment(String content) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        // Comments pass albumId and a last argument of 0, while replies pass the replied-to id and
        // 1; both use the presenter's current id.
        viewModel.postComment(albumId, presenter.getCurrentId(), content, dialog, 0);
    }

    public void postReply(String content, int replyId) {
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        viewModel.postReply(presenter.getCurrentId(), content, replyId, dialog, 1);
    }

    @Override
    public PVDetailView createPresenter() {
        return new PVDetailView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 returning OK reloads the detail for the presenter's current id with
        // page 1.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "正在加载...", null);
            viewModel.loadPhotoDetail(presenter.getCurrentId(), 1, dialog);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        CommonUtils.setStatusBarColor(this, R.color.photo_detail);
    }

    @Override
    public void initData() {
        // Injection must come first: albumName is compared with "收藏" below, and the favourites
        // case loads by the stored user "id" instead of albumId.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        viewModel.setListener(this);
        refreshPhotos();
        bindEditorListener();
        showDialog(QMUITipDialog.Builder.ICON_TYPE_LOADING, "", null);
        if (albumName.equals("收藏")) {
            viewModel.loadFavorites(SpHelper.getInstance().getStringOrNull(this, "id"), dialog);
        } else {
            viewModel.loadAlbum(albumId, dialog);
        }
        presenter.setTitleText(albumName);
    }

    @Override
    public void onPhotoActionResult(String actionName, int position) {
        presenter.updateActionState(actionName, position);
    }

    @Override
    public void onPhotoListLoaded(PhotoListBean item) {
        presenter.loadItems(item.datas);
    }

    @Override
    public void onPicVideoDetailLoaded(PicVideoDetailBean item, int position) {
        presenter.bindDetail(item, position);
    }

    public void loadPhotoPage(String albumId, int page) {
        // Uses the dialog field as it stands instead of showing a new loading dialog.
        viewModel.loadPhotoDetail(albumId, page, dialog);
    }

    // Accessors for the reply editor listener.
    public static PVDetailView getDetailView(PhotoVideoDetailActivity activity) {
        return activity.presenter;
    }



    public static PhotoVideoDetailViewModel getDetailViewModel(PhotoVideoDetailActivity activity) {
        return activity.viewModel;
    }
}
