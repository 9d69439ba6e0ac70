/*
 * Sends the feedback and report screen's form to addFeedback, with or without pictures to upload
 * first. The file-based overload compresses and uploads the pictures through PictureUploads and
 * then calls the array-based overload with the returned paths, handing on the same dialog so that
 * it is closed once, when the report ends. The listener is stored through the parent's setCallback
 * and is read as callback on success.
 */
package app.viewmodel;

import android.app.Application;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.SuccessBean;

import app.callback.RefreshListener;
import app.im.session.RxSchedulers;
import app.network.NetworkClient;
import app.network.api.PersonalMediaApi;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * View model of the feedback and report screen: like the identity upload, it uploads the
 * pictures (compressed), then sends the text, contact and picture addresses. type is "1" for
 * feedback, "2" for a report.
 */
public class ReportPresenter extends PhotoUploadViewModel {

    public ReportPresenter(Application application) {
        super(application);
    }

    /** The listener is told (onRefresh) once the report was sent. */
    public void setListener(RefreshListener listener) {
        // Stored in the parent PhotoUploadViewModel, whose callback field the success handler
        // reads.
        setCallback(listener);
    }

    /** Sends the report with pictures already on the server (or none). */
    public void uploadReport(String[] pics, String content, String contact, String type, QMUITipDialog dialog) {
        Map<String, Object> params = new HashMap<>();
        // The array is sent as given; a null pics leaves the value null instead of turning it into
        // an empty array.
        params.put("pics", pics);
        params.put("content", content);
        params.put("contact", contact);
        params.put("type", type);
        enqueue(NetworkClient.getInstance().getService(PersonalMediaApi.class).addFeedback(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<SuccessBean>(dialog) {
                    @Override
                    public void onSuccess(SuccessBean result) {
                        super.onSuccess(result);
                        // Told only on success; the failure handling is left entirely to
                        // DialogHandler.
                        if (callback != null) {
                            callback.onRefresh();
                        }
                    }
                }));
    }

    /** Uploads the local pictures in one request, then sends the report with their addresses. */
    public void uploadReport(List<File> pictures, String content, String contact, String type, QMUITipDialog dialog) {
        enqueue(PictureUploads.compressAndUpload(pictures)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe(new DialogHandler<FileUploadBean>(dialog) {
                    /** Leaves the dialog up for the report request, which closes it. */
                    @Override
                    public void onSuccess(FileUploadBean result) {
                        // No upload data gives a zero-length array, so the report is still sent,
                        // just without pictures. Example: two returned items give a two-element
                        // array of their paths, in response order.
                        String[] pics = new String[result.datas == null ? 0 : result.datas.size()];
                        for (int i = 0; i < pics.length; i++) {
                            pics[i] = result.datas.get(i).getPath();
                        }
                        uploadReport(pics, content, contact, type, dialog);
                    }
                }));
    }
}
