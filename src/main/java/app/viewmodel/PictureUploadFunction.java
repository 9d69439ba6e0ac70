/*
 * An RxJava Function for flatMap that chains a file upload into the request that adds the uploaded
 * files to an album. It receives the upload's Retrofit Result and returns the Observable of the
 * next step.
 */
package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;

import app.network.api.SocialFeedApi;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import retrofit2.adapter.rxjava2.Result;

/**
 * Turns the upload result into an addPersonalPicVideo request for albumId. When the upload failed or
 * there is no body, that failure is passed on and no request is made.
 */
public class PictureUploadFunction implements Function {
    /**
     * Supplies buildVideoUploads, which turns the uploaded items into the picVideos value.
     */
    public final AlbumViewModel uploadHelper;
    public final String albumId;
    public final SocialFeedApi userApi;

    public PictureUploadFunction(AlbumViewModel uploadHelper, String albumId, SocialFeedApi userApi) {
        this.uploadHelper = uploadHelper;
        this.albumId = albumId;
        this.userApi = userApi;
    }
    @Override
    public Object apply(Object o) throws Exception {
        Result result = (Result) o;

        List<FileUploadBean.FileUploadBeanItem> datas=null;
        // All three must hold: no transport error, a response, and a parsed body.
        if(result.error()==null&&result.response()!=null&&result.response().body()!=null){
            datas=((FileUploadBean)result.response().body()).datas;
            Map<String, Object> params = new HashMap<>();
            // A null or empty datas list leaves picVideos out, but the request is still sent with
            // address and albumId.
            if(datas!=null&&datas.size()!=0){
                params.put("picVideos",uploadHelper.buildVideoUploads(datas));
            }
            params.put("address", "");
            params.put("albumId", albumId);
            return userApi.addPersonalPicVideo(params);

        }else{
            // Wraps the upload's own error, or a new IllegalStateException when there was none,
            // into a Result. The failure then travels on as a value and nothing is thrown.
            return Observable.just(Result.error(result.error() != null ? result.error() : new IllegalStateException("Video upload failed")));
        }

    }
}
