/*
 * Loads, deletes and uploads an album's photos and videos over the network and reports the results
 * to a PhotoUploadListener. Every request takes a service from NetworkClient, runs on an io
 * thread, is observed on the main thread and is handed to enqueue from RequestViewModel. Each
 * request method takes a QMUITipDialog that the response handlers dismiss when the work ends.
 * Loaded lists go to onPhotoUploaded and completed changes go to onPhotoUploadFinished. Uploads
 * happen in two stages: uploadPhotos sends the compressed images and then calls submitAlbumPhotos
 * with entries from buildPhotoUploads, while uploadVideo passes its upload response to
 * PictureUploadFunction.
 */
package app.viewmodel;

import android.app.Application;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.PhotoListBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.UploadFileBean;

import app.base.RequestViewModel;
import app.network.NetworkClient;
import app.callback.PhotoUploadListener;
import app.network.api.SocialFeedApi;
import app.network.api.PersonalMediaApi;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import okhttp3.MediaType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 相册视图模型.
 */
public class AlbumViewModel extends RequestViewModel {

    /**
     * Receives every successful result. Each onSuccess reads it without a null check, so setView
     * must be called before any request completes or the callback throws NullPointerException.
     */
    public PhotoUploadListener view;

    public AlbumViewModel(Application application) {
        super(application);
        new MutableLiveData<>();
    }

    /**
     * The handlers read this field when they fire rather than capturing it, so a replacement
     * listener also receives results of requests already in flight.
     */
    public void setView(PhotoUploadListener listener) {
        this.view = listener;
    }

    /**
     * Sends the album id under the key "id" to queryCollectionList and passes the returned
     * PhotoListBean to view.onPhotoUploaded.
     */
    public void loadPhotos(String albumId,QMUITipDialog tipDialog) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", albumId);

        enqueue(
                NetworkClient.getInstance().getService(PersonalMediaApi.class)
                        .queryCollectionList(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<PhotoListBean>() {

                            @Override
                            public void onFailure(String message) {
                                // The base handler runs first. The dialog is then dismissed on
                                // both failure paths, so it does not stay up after an error.
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable throwable) {
                                super.onNetworkError(throwable);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(PhotoListBean photoListBean) {
                                // Dismisses before notifying the listener, so the dialog is gone
                                // even if the listener's callback throws.
                                tipDialog.dismiss();
                                view.onPhotoUploaded(photoListBean);
                            }
                        })
        );
    }



    /**
     * Calls queryAlbumPicVideos with the given id and, like loadPhotos, delivers the resulting
     * PhotoListBean to onPhotoUploaded rather than onPhotoUploadFinished.
     */
    public void deletePhoto(String id,QMUITipDialog tipDialog) {
        enqueue(
                NetworkClient.getInstance().getService(PersonalMediaApi.class)
                        .queryAlbumPicVideos(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<PhotoListBean>() {

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable throwable) {
                                super.onNetworkError(throwable);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(PhotoListBean photoListBean) {
                                tipDialog.dismiss();
                                view.onPhotoUploaded(photoListBean);
                            }
                        })
        );
    }


    /**
     * 批量删除照片
     */
    public void deletePhotos(String[] ids,QMUITipDialog tipDialog) {
        HashMap<String, Object> params = new HashMap<>();
        // The whole array goes in under one key, so a single request carries every id. On success
        // the listener gets onPhotoUploadFinished with no data.
        params.put("ids", ids);

        enqueue(
                NetworkClient.getInstance().getService(PersonalMediaApi.class)
                        .deleteCollectedPicVideo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<SuccessBean>() {

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable throwable) {
                                super.onNetworkError(throwable);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(SuccessBean successBean) {
                                tipDialog.dismiss();
                                view.onPhotoUploadFinished();
                            }
                        })
        );
    }
    /**
     * 上传照片.
     */
    public void uploadPhotos(List<File> files, String albumId,QMUITipDialog tipDialog) {
        // Three steps run in order: compress each file, upload all the resulting images in one
        // request, then submitAlbumPhotos with the returned paths. tipDialog is dismissed here if
        // the upload fails; on success it is dismissed later, by submitAlbumPhotos.
        enqueue(
                Observable.fromIterable(files)
                        .flatMap((Function<File, ObservableSource<byte[]>>) f -> Observable.create(new AlbumImageCompressor(this,f)).onErrorReturnItem(new byte[]{}))
                        .toList()
                        .toObservable()
                        .flatMap((Function<List, ObservableSource<retrofit2.adapter.rxjava2.Result<FileUploadBean>>>) images -> {
                            // onErrorReturnItem turns a failed compression into an empty array
                            // instead of ending the chain, and toList gathers every emitted array
                            // into one list before this runs. An empty files list still reaches
                            // here, as an empty list.
                            List<MultipartBody.Part> parts = new ArrayList<>();

                            MediaType mediaType = MediaType.parse("image/jpeg");
                            // Example: three files where the second fails to compress give arrays
                            // of sizes n, 0 and m, so only two parts are built.
                            for (int i = 0; i < images.size(); i++) {
                                // The raw List type forces this cast; each element is a byte[]
                                // from the compression step.
                                byte[] imageData = (byte[]) images.get(i);
                                // 跳过空数据
                                if (imageData.length != 0) {
                                    RequestBody attachment = RequestBody.create(mediaType,
                                            imageData, 0, imageData.length);
                                    // Every part uses the form field "file" and a name taken from
                                    // the current time in milliseconds, so parts built within the
                                    // same millisecond carry the same file name.
                                    MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                                            System.currentTimeMillis() + ".jpg", attachment);
                                    parts.add(part);
                                }
                            }

                            // A single uploadFiles call carries all the parts, and it is still
                            // sent when the list is empty. Its Result response feeds the
                            // DialogHandler below.
                            return NetworkClient.getInstance().getService(SocialFeedApi.class)
                                    .uploadFiles(parts);
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DialogHandler<FileUploadBean>(tipDialog) {
                            @Override
                            public void onSuccess(FileUploadBean fileUploadBean) {
                                // The returned paths become type 1 entries and are registered with
                                // the album. The dialog is passed on, so it stays visible until
                                // submitAlbumPhotos finishes.
                                submitAlbumPhotos(albumId, buildPhotoUploads(fileUploadBean.datas),tipDialog);
                            }
                        })
        );
    }

    /**
     * 提交相册的图片信息
     */
    public void submitAlbumPhotos(String albumId, List<UploadFileBean> files,QMUITipDialog tipDialog) {
        // Registers files that are already uploaded: albumId names the album and picVideos carries
        // the UploadFileBean list exactly as given.
        HashMap<String, Object> params = new HashMap<>();
        params.put("address", "");
        params.put("albumId", albumId);

        params.put("picVideos", files);

        enqueue(
                NetworkClient.getInstance().getService(PersonalMediaApi.class)
                        .addPersonalPicVideo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<SuccessBean>() {

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable throwable) {
                                super.onNetworkError(throwable);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(SuccessBean successBean) {
                                tipDialog.dismiss();
                                view.onPhotoUploadFinished();
                            }
                        })
        );
    }


    /**
     * 批量删除相册中的照片
     */
    public void deleteAlbumPhotos(String albumId,String[] ids,QMUITipDialog tipDialog) {
        // Unlike deletePhotos, this sends the album id along with the ids and calls
        // deletePersonalPicVideo. Success reports onPhotoUploadFinished.
        HashMap<String, Object> params = new HashMap<>();
        params.put("albumId", albumId);
        params.put("ids", ids);

        enqueue(
                NetworkClient.getInstance().getService(PersonalMediaApi.class)
                        .deletePersonalPicVideo(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<SuccessBean>() {

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable throwable) {
                                super.onNetworkError(throwable);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(SuccessBean successBean) {
                                tipDialog.dismiss();
                                view.onPhotoUploadFinished();
                            }
                        })
        );
    }
    /**
     * 上传视频.
     */
    public void uploadVideo(byte[] data, String albumId, QMUITipDialog tipDialog) {
        // The whole video is held in memory and sent as one part. A null array fails at
        // data.length before any request starts.
        MediaType mediaType = MediaType.parse("video/mp4");
        RequestBody attachment = RequestBody.create(mediaType, data, 0, data.length);
        // The part name is the current time in milliseconds plus ".mp4", under the form field
        // "file".
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".mp4", attachment);

        SocialFeedApi socialFeedApi = NetworkClient.getInstance().getService(SocialFeedApi.class);
        // The uploadSingleFile response is observed on an io thread and passed to
        // PictureUploadFunction, which receives this model, the album id and the same service and
        // yields the SuccessBean handled below. The switch to the main thread comes only after
        // that step.
        enqueue(
                socialFeedApi.uploadSingleFile(part)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .flatMap(new PictureUploadFunction(this, albumId, socialFeedApi))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable throwable) {
                                super.onNetworkError(throwable);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onSuccess(SuccessBean successBean) {
                                tipDialog.dismiss();
                                view.onPhotoUploadFinished();
                            }
                        })
        );
    }

    /**
     * 在相册中发表图片.
     */
    public List<UploadFileBean> buildPhotoUploads(List<FileUploadBean.FileUploadBeanItem> datas) {
        // Maps each uploaded item's path, in input order, to a photo entry with type 1. An empty
        // list gives an empty result and a null list throws.
        List<UploadFileBean> uploadFileBeans = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            UploadFileBean uploadFileBean = new UploadFileBean();
            uploadFileBean.picVideo = datas.get(i).getPath();
            uploadFileBean.type = 1;
            uploadFileBeans.add(uploadFileBean);
        }
        return uploadFileBeans;
    }

    /**
     * 发表视频动态.
     */
    public List<UploadFileBean> buildVideoUploads(List<FileUploadBean.FileUploadBeanItem> datas) {
        // Needs at least two items: index 0 supplies the cover image and index 1 the video path.
        // Fewer throws IndexOutOfBoundsException, and items past index 1 are ignored. The result
        // is always a one-element list.
        List<UploadFileBean> uploadFileBeans = new ArrayList<>();
        UploadFileBean uploadFileBean = new UploadFileBean();
        // 视频封面
        uploadFileBean.videoCutImg = datas.get(0).getPath();
        // 视频链接
        uploadFileBean.picVideo = datas.get(1).getPath();
        // 视频动态类型
        uploadFileBean.type = 0;
        uploadFileBeans.add(uploadFileBean);
        return uploadFileBeans;
    }
}
