package app.network.api;

import com.welviren.dating.model.ColumnBean;
import com.welviren.dating.model.ColumnDetailBean;
import com.welviren.dating.model.ColumnEditBean;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.LogBean;
import com.welviren.dating.model.LogCommentBean;
import com.welviren.dating.model.LogDetailBean;
import com.welviren.dating.model.LogDetailsBean;
import com.welviren.dating.model.PicVideoDetailBean;
import com.welviren.dating.model.SuccessBean;
import com.welviren.dating.model.TopicResult;
import com.welviren.dating.model.UpdateAppResult;
import com.welviren.dating.model.WenWenResult;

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

import okhttp3.MultipartBody;

/**
 * Every method sends "Authorization:token". Paged calls take pageNum and pageSize as @Header
 * parameters, some beside a body map. getPicVideoDetail and getQuestion accept cached responses up
 * to 604800 seconds (7 days) old, and getQuestion also fixes "orderBy:ask.last_modified_date".
 * deleteDiary is the only method whose map holds String[] values. uploadFile takes a single
 * MultipartBody.Part under @Multipart and is the only path outside "health-companion". The two cover
 * setters use @PUT where most methods use @POST. getAppUpgrade takes no parameters.
 */
public interface DiaryService {
    //添加日志
    @POST("health-companion/PersonalDiary/addDiary")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addDiary(@Body Map<String, Object> params);

    //修改文日志
    @POST("health-companion/PersonalDiary/updatePersonalDiary")
    @Headers("Authorization:token")
    Observable<Result<LogDetailBean>> updateDiary(@Body Map<String, String> params);

    //图日志发布
    @POST("health-companion/PersonalDiary/updateDiaryPublishingEditor")
    @Headers("Authorization:token")
    Observable<Result<LogDetailBean>> updateDiaryPublishing(@Body Map<String, Object> params);

    //文日志发布
    @POST("health-companion/PersonalDiary/updatePersonalDiaryPublishingEditor")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updatePersonalDiaryPublishing(@Body Map<String, Object> params);

    //删除文日志
    @POST("health-companion/PersonalDiary/deletePersonalDiary")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> deleteDiary(@Body Map<String, String[]> params);

    //添加专栏
    @POST("health-companion/PersonalDiary/addColumn")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addColumn(@Body Map<String, String> params);

    //编辑专栏
    @POST("health-companion/PersonalDiary/updateColumn")
    @Headers("Authorization:token")
    Observable<Result<ColumnEditBean>> updateColumn(@Body Map<String, String> params);

    //根据专栏ID编辑专栏内容
    @POST("health-companion/PersonalDiary/updateColumnByColumnId")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updateColumnById(@Body Map<String, String> params);

    //查询用户专栏信息
    @POST("health-companion/PersonalDiary/selectColumnToList")
    @Headers("Authorization:token")
    Observable<Result<ColumnBean>> getColumnList(@Body Map<String, String> params);

    //删除专栏
    @POST("health-companion/PersonalDiary/delColumn ")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> deleteColumn(@Body Map<String, String> params);

    //收藏日志
    @POST("health-companion/PersonalDiary/favorite")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> favoriteDiary(@Body Map<String, String> params);

    //获取专栏日志
    @POST("health-companion/PersonalDiary/selectColumnToDiaryListById")
    @Headers("Authorization:token")
    Observable<Result<ColumnDetailBean>> getColumnDiaryList(@Body Map<String, String> params);

    //获取收藏的日志
    @POST("health-companion/PersonalDiary/listFavorite")
    @Headers("Authorization:token")
    Observable<Result<LogBean>> getFavoriteDiaries(@Header("pageNum") int page,
                                                @Header("pageSize") int pageSize);

    //获取文日志
    @POST("health-companion/PersonalDiary/listDiary")
    @Headers("Authorization:token")
    Observable<Result<LogBean>> getDiaryList(@Header("pageNum") int page,
                                          @Header("pageSize") int pageSize,
                                          @Body Map params);

    //根据ID查询日志内容
    @GET("health-companion/PersonalDiary/selectPersonalDiaryOne/{id}")
    @Headers("Authorization:token")
    Observable<Result<LogDetailsBean>> getDiaryDetail(@Path("id") String id);

    //点赞日志（文日志&图日志）
    @POST("health-companion/PersonalDiary/like")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> likeDiary(@Body Map<String, String> params);

    //获取文日志评论
    @POST("health-companion/PersonalDiary/getCommentDiaryById")
    @Headers("Authorization:token")
    Observable<Result<LogCommentBean>> getDiaryComments(@Header("pageNum") int page,
                                                     @Header("pageSize") int pageSize,
                                                     @Body Map<String, String> params);

    //评论日志（文日志&图日志）
    @POST("health-companion/PersonalDiary/comment")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> commentDiary(@Body Map<String, String> params);

    //删除评论
    @POST("health-companion/PersonalDiary/delComment")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> deleteComment(@Body Map<String, String> params);

    //查询图片日志详情
    @GET("health-companion/personalPicVideo/getPersonalPicVideoById/{id}")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    Observable<Result<PicVideoDetailBean>> getPicVideoDetail(@Path("id") String id);

    //添加个人封面（视频url）
    @PUT("health-companion/personalPicVideo/settingPersonalCover")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> setPersonalCover(@Body Map<String, String> params);

    //修改个人相册封面
    @PUT("health-companion/personalPicVideo/settingPersonalAlbumCover")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> setPersonalAlbumCover(@Body Map<String, String> params);

    //上传文件接口
    @Multipart
    @POST("health-file/file/upload")
    @Headers("Authorization:token")
    Observable<Result<FileUploadBean>> uploadFile(@Part MultipartBody.Part params);

    //修改日志话题
    @POST("health-companion/CircleOfFriends/updateTopic")
    @Headers("Authorization:token")
    Observable<Result<TopicResult>> updateTopic(@Body Map<String, Object> params);

    //添加日志或视频话题
    @POST("health-companion/CircleOfFriends/topic")
    @Headers("Authorization:token")
    Observable<Result<TopicResult>> getTopic(@Body Map<String, String> params);

    //查看最新版本APK信息
    @GET("health-companion/upgrade/android")
    @Headers("Authorization:token")
    Observable<Result<UpdateAppResult>> getAppUpgrade();

    //添加问题
    @POST("health-companion/ask/ins")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addQuestion(@Body Map<String, Object> params);

    //根据问题ID查询答案详情
    @GET("health-companion/ask/{id}")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800", "orderBy:ask.last_modified_date"})
    Observable<Result<WenWenResult>> getQuestion(@Header("pageNum") int page,
                                              @Header("pageSize") int pageSize,
                                              @Path("id") String id);

}
