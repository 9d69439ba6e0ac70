package app.viewmodel;

import com.welviren.dating.model.FileUploadBean;

import app.network.api.SocialFeedApi;

import g.a.d.c_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the upload result into an addPersonalPicVideo request for albumId. When result.b is set or
 * there is no body, the request is still made, just without picVideos.
 */
public class PictureUploadFunction implements c_2 {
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
        n.a.a.b_2 result = (n.a.a.b_2) o;

        List<FileUploadBean.FileUploadBeanItem> datas=null;
        if(result.b==null&&result.a!=null&&result.a.b!=null){
            datas=((FileUploadBean)result.a.b).datas;
            Map<String, Object> params = new HashMap<>();
            // A null or empty datas list leaves out picVideos. address is always sent as an empty
            // string.
            if(datas!=null&&datas.size()!=0){
                params.put("picVideos",uploadHelper.buildVideoUploads(datas));
            }
            params.put("address", "");
            params.put("albumId", albumId);
            return userApi.addPersonalPicVideo(params);

        }else{
            Map<String, Object> params = new HashMap<>();
            params.put("address", "");
            params.put("albumId", albumId);
            return userApi.addPersonalPicVideo(params);
        }

    }
}
