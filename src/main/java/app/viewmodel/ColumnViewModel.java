/*
 * Loads, edits and saves a user's columns through DiaryService, reports results to a
 * ColumnListener and closes the caller's tip dialog when each request ends. Every request runs on
 * the io scheduler, delivers on the main thread, and its subscription is passed to enqueue.
 * uploadColumn chains two requests: the image upload, then, via ColumnUploadFunction, the add or
 * update of the column with the returned picture path. setCallback must be called before any
 * success arrives, since each onSuccess calls the callback without a null check.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.ColumnBean;
import com.welviren.dating.model.ColumnEditBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.callback.ColumnListener;
import app.common.util.FileUtils;
import app.network.NetworkClient;
import app.network.api.DiaryService;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import okhttp3.MediaType;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ColumnViewModel extends RequestViewModel {
    public MutableLiveData<List<ColumnBean.ColumnBeanItem>> columnData = new MutableLiveData<>();
    public ColumnListener callback;

    public ColumnViewModel(Application application) {
        super(application);
    }

    /**
     * @param id        我的专栏
     * @param tipDialog Dialog
     */
    public void loadColumn(String id, QMUITipDialog tipDialog) {

        Map params = new HashMap<>();
        params.put("id", id);
        // Only the id goes in the map; the ColumnBean result is handed to callback.onColumnLoaded
        // after the dialog is dismissed.
        enqueue(

                NetworkClient.getInstance().getService(DiaryService.class).getColumnList(params)

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<ColumnBean>() {


                            @Override
                            public void onSuccess(ColumnBean columnBean) {

                                tipDialog.dismiss();
                                callback.onColumnLoaded(columnBean);

                            }

                            @Override
                            public void onFailure(String message) {
                                // super.onFailure runs first so the base ResponseHandler's own
                                // handling still happens before the dialog closes; the callback
                                // hears nothing on failure.
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                tipDialog.dismiss();
                            }

                        })
        );
    }

    /**
     * 修改编辑专栏
     *
     * @param id        专栏ID
     * @param tipDialog Dialog
     */
    public void loadColumnEdit(String id, QMUITipDialog tipDialog) {
        Map params = new HashMap<>();
        params.put("id", id);
        // Sends only the id to updateColumn and hands the ColumnEditBean it returns to
        // onColumnEdited.
        enqueue(
                NetworkClient.getInstance().getService(DiaryService.class).updateColumn(params)

                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseHandler<ColumnEditBean>() {


                            @Override
                            public void onSuccess(ColumnEditBean columnBean) {

                                tipDialog.dismiss();
                                callback.onColumnEdited(columnBean);

                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                tipDialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                tipDialog.dismiss();
                            }

                        })
        );
    }

    /**
     * 上传专栏相关数据
     *
     * 上传成功后，并返回图片图片地址，并重新调用接口更新数据
     *
     * @param modifyFlag
     * @param file
     * @param describe
     * @param columnName
     * @param columnId
     * @param permission
     * @param userId
     * @param loadingDialog
     */
    public void uploadColumn(int modifyFlag, File file, String describe, String columnName, String columnId, String permission, String userId, QMUITipDialog loadingDialog) {


        // The whole file is read into memory and sent as a JPEG part named file, with a name built
        // from the current time in milliseconds plus .jpg, so a time of 123456 gives 123456.jpg.
        byte[] bytes = FileUtils.readBytes(file);


        RequestBody image = RequestBody.create(MediaType.parse("image/jpeg"), bytes);

        MultipartBody.Part requestBody = MultipartBody.Part.createFormData("file", System.currentTimeMillis() + ".jpg", image);

        // The same service instance is handed to ColumnUploadFunction, which issues the second
        // request. Observing on io after the upload keeps the flatMap step and its request off the
        // main thread; only the final SuccessBean is observed on the main thread.
        DiaryService columnApi = NetworkClient.getInstance().getService(DiaryService.class);


        //先上传文件，成功后再上传其他数据
        enqueue(columnApi.uploadFile(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new
                        //在回调中上传其他信息
                                ColumnUploadFunction(ColumnViewModel.this, describe, columnName, columnId, permission, userId, modifyFlag, columnApi))
                .subscribeOn(Schedulers.io())

                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new ResponseHandler<SuccessBean>() {

                    @Override
                    public void onSuccess(SuccessBean successMessageBean) {
                        // Success here means the add or update after the upload succeeded; an
                        // upload that reports an error still lets the second request run, just
                        // without columnPic.
                        loadingDialog.dismiss();

                        callback.success();

                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        // Failure or network error in either chained request ends here, after the
                        // base handler; callback.success is not called.
                        loadingDialog.dismiss();

                    }

                    @Override
                    public void onNetworkError(Throwable error) {
                        super.onNetworkError(error);
                        loadingDialog.dismiss();

                    }


                })


        );
    }

    /**
     * 保存
     *
     * @param columnPic
     * @param columnDescribe
     * @param columnName
     * @param id
     * @param permission
     * @param userId
     * @param dialog
     */
    public void saveColumn(String columnPic, String columnDescribe, String columnName, String id, String permission, String userId, QMUITipDialog dialog) {
        // Unlike the upload path, every key is put even when null or empty, including id, and the
        // request is always updateColumnById, so this method never creates a column; columnPic is
        // sent as given rather than taken from an upload.
        Map params = new HashMap<>();
        params.put("columnPic", columnPic);
        params.put("columnDescribe", columnDescribe);
        params.put("columnName", columnName);
        params.put("id", id);
        params.put("permission", permission);
        params.put("userId", userId);

        enqueue(
                NetworkClient.getInstance()
                        .getService(DiaryService.class)
                        .updateColumnById(params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())

                        .subscribe(new ResponseHandler<SuccessBean>() {
                            @Override
                            public void onSuccess(SuccessBean loginBean) {
                                dialog.dismiss();

                                callback.success();
                            }

                            @Override
                            public void onFailure(String message) {
                                super.onFailure(message);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNetworkError(Throwable error) {
                                super.onNetworkError(error);
                                dialog.dismiss();
                            }

                        })
        );
    }

    /**
     * Holds a single listener; a later call replaces the earlier one, and each handler reads the
     * field when its response arrives.
     */
    public void setCallback(ColumnListener callback) {
        this.callback = callback;
    }


}
