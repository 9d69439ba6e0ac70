package app.viewmodel;

import android.app.Application;

import com.welviren.dating.common.network.ResponseHandler;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.SuccessBean;

import app.base.RequestViewModel;
import app.callback.RefreshListener;
import app.network.NetworkClient;
import app.network.api.PersonalMediaApi;
import app.network.api.SocialFeedApi;

import g.a.i_2;
import g.a.l_2;

import j.B;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoUploadViewModel extends RequestViewModel {
    public RefreshListener callback;

    public PhotoUploadViewModel(Application application) {
        super(application);
    }


    /**
     * Uploads all files as one multipart request, then submits the returned paths as identity
     * pictures. tipDialog is dismissed in submitIdCardPictures.
     */
    public void uploadPictures(List<File> data, final f.w.a.d.a.a_2 tipDialog) {
        // Compress every picture, then upload the non-empty results together
        enqueue(i_2.a(data).a((g.a.d.c_2) ((g.a.d.c_2<File, l_2>) file -> i_2.a(
                new CompressedImageSource(this, file)).b(new byte[0]))).e().b().a((g.a.d.c_2) ((g.a.d.c_2<List, l_2>) data1 -> {
            List<MultipartBody.Part> multipartBodies = new ArrayList<>();
            B body1 = B.b("image/jpeg");
            for (int i = 0; i < data1.size(); i++) {
                byte[] body = (byte[]) data1.get(i);
                // Empty arrays are skipped, so fewer parts than files can be sent. That shifts the
                // positions submitIdCardPictures relies on.
                if (body.length == 0) {
                    continue;
                }
                RequestBody body2 = RequestBody.create(body1, body, 0, body.length);
                multipartBodies.add(MultipartBody.Part.createFormData(
                        "file", System.currentTimeMillis() + ".jpg", body2));
            }
            SocialFeedApi feedApi = NetworkClient.getInstance().getService(SocialFeedApi.class);
            return feedApi.uploadFiles(multipartBodies);
        })).b(g.a.g.b_2.b())
                .a(g.a.a.a.b_2.a())
                .a(new ResponseHandler<FileUploadBean>() {
                    @Override
                    public void onSuccess(FileUploadBean data1) {
                        submitIdCardPictures(data1.datas, tipDialog);
                    }
                }));
    }

    /**
     * Maps paths by position. One path is the hand-held front view; two are back then front; three
     * or more are back, front and hand-held, with extras ignored. An empty list throws
     * IndexOutOfBoundsException.
     */
    public void submitIdCardPictures(List<FileUploadBean.FileUploadBeanItem> data, final f.w.a.d.a.a_2 tipDialog) {
        Map<String, String> map = new HashMap<>();
        if (data.size() == 1) {
            map.put("handFrontView", data.get(0).getPath());
        } else if (data.size() == 2) {
            map.put("legalBackView", data.get(0).getPath());
            map.put("legalFrontView", data.get(1).getPath());
        } else {
            map.put("legalBackView", data.get(0).getPath());
            map.put("legalFrontView", data.get(1).getPath());
            map.put("handFrontView", data.get(2).getPath());
        }
        PersonalMediaApi feedApi = NetworkClient.getInstance().getService(PersonalMediaApi.class);
        enqueue(feedApi.authenticateIdentity(map)
                .b(g.a.g.b_2.b())
                .a(g.a.a.a.b_2.a())
                .a(new ResponseHandler<SuccessBean>() {
                    @Override
                    public void onSuccess(SuccessBean data) {
                        tipDialog.dismiss();
                        callback.onRefresh();
                    }

                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        tipDialog.dismiss();
                    }

                    @Override
                    public void onNetworkError(Throwable e) {
                        super.onNetworkError(e);
                        tipDialog.dismiss();
                    }
                }));
    }


    public void setCallback(RefreshListener callback) {
        this.callback = callback;
    }
}
