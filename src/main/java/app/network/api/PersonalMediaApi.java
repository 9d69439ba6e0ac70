package app.network.api;

import com.welviren.dating.model.ActiveDetailBean;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.PhotoListBean;
import com.welviren.dating.model.SettingResult;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.UserBgBean;
import com.welviren.dating.model.UserMainPagerBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

import okhttp3.MultipartBody;

/**
 * Network interface for personal media and activity operations.
 * Handles albums, photo/video management, shop/brand interactions,
 * verification, and user settings.
 */
public interface PersonalMediaApi {

    // ========== Albums & Media ==========

    /** Fetches all photos/videos in an album */
    @GET("health-companion/personalPicVideo/queryPicVideoForList/{albumId}")
    @Headers("Authorization:token")
    Observable<Result<PhotoListBean>> queryAlbumPicVideos(@Path("albumId") String albumId);

    /** Adds a new personal album */
    @POST("health-companion/personalPicVideo/addPersonalAlbum")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addPersonalAlbum(@Body Map<String, String> params);

    /** Updates a personal album */
    @POST("health-companion/personalPicVideo/updatePersonalAlbum")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updatePersonalAlbum(@Body Map<String, String> params);

    /** Adds a personal photo/video entry */
    @POST("health-companion/personalPicVideo/addPersonalPicVideo")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addPersonalPicVideo(@Body Map<String, Object> params);

    /** Deletes a personal album */
    @PUT("health-companion/personalPicVideo/deletePersonalAlbum")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> deletePersonalAlbum(@Body Map<String, Object> params);

    /** Deletes a personal photo/video entry */
    @POST("health-companion/personalPicVideo/deletePersonalPicVideo")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> deletePersonalPicVideo(@Body Map<String, Object> params);

    /** Fetches collected (favorited) photos/videos */
    @POST("health-companion/personalPicVideo/queryCollectionList")
    @Headers("Authorization:token")
    Observable<Result<PhotoListBean>> queryCollectionList(@Body Map params);

    /** Collects/favorites a photo/video item */
    @POST("health-companion/personalPicVideo/collectionPicVideo")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> collectPicVideo(@Body Map<String, String> params);

    /** Removes a photo/video from collection */
    @POST("health-companion/personalPicVideo/deleteCollectionPicVideo")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> deleteCollectedPicVideo(@Body Map<String, Object> params);

    /** Fetches comments for a photo/video item */
    @GET("health-companion/personalPicVideo/getComment")
    @Headers("Authorization:token")
    Observable<Result<LogCommentBean>> getPicVideoComments(@Query("id") String id);

    /** Comments on a photo/video item */
    @POST("health-companion/personalPicVideo/comment")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> commentPicVideo(@Body Map<String, String> params);

    /** Updates click count for a photo/video item */
    @POST("health-companion/personalPicVideo/updatePersonalPicVideoClick")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updatePicVideoClick(@Body Map<String, String> params);

    // ========== Shop & Activity ==========

    /** Fetches a shop/brand merchant page */
    @POST("health-companion/shop/queryShopHomepage")
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    Observable<Result<UserMainPagerBean>> queryShopHomepage(@Body Map<String, String> params);

    /** Fetches shop activity details */
    @POST("health-companion/shop/queryShopActivity")
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    Observable<Result<ActiveDetailBean>> queryShopActivity(@Body Map<String, String> params);

    /** Fetches a community entry detail */
    @POST("health-companion/companionCommunity/queryCommunityOneById")
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    Observable<Result<ShopBean>> queryCommunityById(@Body Map params);

    // ========== User Settings ==========

    /** Gets personal data privacy/display settings */
    @GET("health-companion/personalData/selectPersonalDataSetting")
    @Headers("Authorization:token")
    Observable<Result<SettingResult>> getPersonalDataSetting();

    /** Updates personal data privacy/display settings */
    @POST("health-companion/personalData/updatePersonalDataSetting")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updatePersonalDataSetting(@Body Map<String, String> params);

    /** Updates user personal data */
    @POST("health-companion/personalData/updatePersonalData")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updatePersonalData(@Body Map params);

    /** Queries background picture list */
    @POST("health-companion/sysBackgroundPicture/queryForList")
    @Headers("Authorization:token")
    Observable<Result<UserBgBean>> queryBackgroundPictures(
            @Header("pageNum") int pageNum,
            @Header("pageSize") int pageSize);

    /** Submits feedback or opinion */
    @POST("health-companion/feedback/addFeedback")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addFeedback(@Body Map<String, Object> params);

    /** Adds a visitor record to user profile */
    @POST("health-companion/personalData/addVisitors")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addVisitor(@Body Map<String, String> params);

    // ========== Verification ==========

    /** Submits identity verification */
    @POST("health-companion/personalData/identityAuthentication")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> authenticateIdentity(@Body Map<String, String> params);

    // ========== Media Upload ==========

    /** Uploads a single file */
    @POST("health-file/file/upload")
    @Headers("Authorization:token")
    @Multipart
    Observable<Result<FileUploadBean>> uploadFile(@Part MultipartBody.Part part);
}
