package app.network.api;

import com.welviren.dating.model.FastListBean;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.FindFriendBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.MapDialogUserBean;
import com.welviren.dating.model.MapLogBean;
import com.welviren.dating.model.MapMatchBean;
import com.welviren.dating.model.MapNPBean;
import com.welviren.dating.model.ShopBean;
import com.welviren.dating.model.SquareMsgBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.UserMainPagerBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import okhttp3.MultipartBody;

/**
 * Network interface for social feed, friend circle, and nearby user operations.
 * Handles content feeds, popular logs, and user discovery.
 */
public interface SocialFeedApi {

    // ========== Content Feeds ==========

    /** Fetches friend circle content feed */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/CircleOfFriends/circleOfFriends")
    Observable<Result<MapLogBean>> fetchFriendCircle(
            @Header("pageNum") int pageNum,
            @Header("pageSize") int pageSize,
            @Body Map params);

    /** Fetches friend circle content (alternate endpoint) */
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    @POST("health-companion/CircleOfFriends/circleOfFriendsTwo")
    Observable<Result<MapLogBean>> fetchFriendCircleTwo(
            @Header("pageNum") int pageNum,
            @Header("pageSize") int pageSize,
            @Body Map<String, String> params);

    /** Fetches general circle log content */
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    @POST("health-companion/CircleOfFriends/circle")
    Observable<Result<MapLogBean>> fetchCircleLogs(
            @Header("pageNum") int pageNum,
            @Header("pageSize") int pageSize,
            @Body Map<String, Object> params);

    /** Fetches popular/hot log content */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/CircleOfFriends/wangHong")
    Observable<Result<MapLogBean>> fetchPopularLogs(
            @Header("pageNum") int pageNum,
            @Header("pageSize") int pageSize,
            @Body Map params);

    /** Fetches a single community entry by ID */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/companionCommunity/queryCommunityOneById")
    Observable<Result<ShopBean>> queryCommunityById(@Body Map params);

    // ========== Interest Labels ==========

    /** Fetches society interest labels */
    @Headers("Authorization:token")
    @POST("health-companion/SocietyResource/selSocInterest")
    Observable<Result<InterestLabelBean>> selectSocietyInterests(
            @Header("pageNum") int pageNum,
            @Header("pageSize") int pageSize,
            @Body Map<String, Object> params);

    // ========== Media Upload ==========

    /** Uploads a single file */
    @Headers("Authorization:token")
    @Multipart
    @POST("health-file/file/upload")
    Observable<Result<FileUploadBean>> uploadSingleFile(@Part MultipartBody.Part body);

    /** Uploads multiple files in batch */
    @Headers("Authorization:token")
    @Multipart
    @POST("health-file/file/upload")
    Observable<Result<FileUploadBean>> uploadFiles(@Part List<MultipartBody.Part> files);

    /** Adds personal picture/video content */
    @Headers("Authorization:token")
    @POST("health-companion/personalPicVideo/addPersonalPicVideo")
    Observable<Result<SuccessBean>> addPersonalPicVideo(@Body Map<String, Object> params);

    // ========== User Discovery ==========

    /** Screens/filters discoverable users */
    @Headers("Authorization:token")
    @POST("health-companion/InterestResource/screen")
    Observable<Result<FriendBean>> screenInterest(@Body Map<String, Object> params);

    /** Screens discoverable users */
    @Headers("Authorization:token")
    @POST("health-companion/InterestResource/screenUser")
    Observable<Result<FriendBean>> screenUsers(@Body Map<String, Object> params);

    /** Fetches interest-based recommendations */
    @Headers("Authorization:token")
    @POST("health-companion/InterestResource/InterestApp")
    Observable<Result<MapMatchBean>> fetchInterestMatches(@Body Map params);

    /** Screens society/group members by interest */
    @Headers("Authorization:token")
    @POST("health-companion/InterestResource/screenSoc")
    Observable<Result<FriendBean>> screenSociety(@Body Map<String, Object> params);

    /** Screens society/group members */
    @Headers("Authorization:token")
    @POST("health-companion/SocietyResource/screen")
    Observable<Result<FriendBean>> screenSocietyUsers(@Body Map<String, Object> params);

    // ========== Nearby Users & Map ==========

    /** Fetches nearby users list by location */
    @POST("health-companion/map/nearbyOpen")
    @Headers("Authorization:token")
    Observable<Result<MapNPBean>> fetchNearbyUsers(
            @Header("pageNum") int pageNum,
            @Header("pageSize") int pageSize,
            @Body Map<String, String> params);

    /** Fetches nearby user list */
    @Headers("Authorization:token")
    @POST("health-companion/map/nearby")
    Observable<Result<MapNPBean>> fetchNearby(@Body Map params);

    // ========== User Profile ==========

    /** Fetches user personal data by user ID */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/personalData/selectPersonalDataByUserId")
    Observable<Result<MapDialogUserBean>> selectPersonalDataByUserId(@Body Map<String, String> params);

    /** Fetches user personal data by ID */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/personalData/selectPersonalDataById")
    Observable<Result<MapDialogUserBean>> selectPersonalDataById(@Body Map params);

    /** Fetches user main pager (homepage) data */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/personalData/selectPersonalDataById")
    Observable<Result<UserMainPagerBean>> selectUserMainPagerData(@Body Map params);

    /** Updates user personal data */
    @Headers("Authorization:token")
    @POST("health-companion/personalData/updatePersonalData")
    Observable<Result<MapDialogUserBean>> updatePersonalData(@Body Map params);

    /** Fetches user personal data by another user's ID */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/personalData/getPersonalDataByTaId")
    Observable<Result<MapDialogUserBean>> getPersonalDataByTaId(@Body Map params);

    /** Finds a recommended alternative friend */
    @Headers("Authorization:token")
    @POST("health-companion//InterestResource/changeAnotherOne")
    Observable<Result<FindFriendBean>> changeFindFriend(@Body Map params);

    /** Likes/unlikes a user */
    @Headers("Authorization:token")
    @POST("health-companion/personalData/operateLikes")
    Observable<Result<SuccessBean>> operateLikes(@Body Map params);

    // ========== Chat ==========

    /** Fetches common/frequent chat phrases */
    @Headers({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @POST("health-companion/commonPhrases/selectMyUsePhrases")
    Observable<Result<FastListBean>> selectMyPhrases(@Body Map params);

    /** Gives flowers/gifts to a user */
    @POST("health-companion/flower/give")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> giveFlower(@Body Map<String, String> params);

    // ========== Forum ==========

    /** Fetches forum posts */
    @Headers("Authorization:token")
    @POST("health-companion/forumMainPosts/getForum")
    Observable<Result<SquareMsgBean>> getForumPosts(@Body Map params);

    /** Adds a forum post */
    @Headers("Authorization:token")
    @POST("health-companion/forumMainPosts/addForm")
    Observable<Result<SquareMsgBean>> addForumPost(@Body Map params);

    /** Adds a common chat phrase for the user */
    @Headers("Authorization:token")
    @POST("health-companion/commonPhrases/addCommonPhrases")
    Observable<Result<SuccessBean>> addCommonPhrase(@Body Map params);

    /** Updates an existing common chat phrase */
    @Headers("Authorization:token")
    @POST("health-companion/commonPhrases/updateCommonPhrases")
    Observable<Result<SuccessBean>> updateCommonPhrase(@Body Map params);

    /** Deletes a common chat phrase */
    @Headers("Authorization:token")
    @POST("health-companion/commonPhrases/delCommonPhrases")
    Observable<Result<SuccessBean>> deleteCommonPhrase(@Body Map params);
}
