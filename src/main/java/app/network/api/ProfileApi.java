package app.network.api;

import com.welviren.dating.model.AuthResult;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserBean;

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
import retrofit2.http.Query;

import okhttp3.MultipartBody;

/**
 * Network interface for user profile operations.
 * Handles profile updates, interest label management,
 * payment authorization, and WeChat sign-in.
 */
public interface ProfileApi {

    // ========== Interest Labels ==========

    /** Fetches the list of interest labels */
    @Headers("Authorization:token")
    @POST("health-companion/InterestResource/selectInterest2")
    Observable<Result<InterestLabelBean>> queryInterestLabels(
            @Header("pageNum") int page,
            @Header("pageSize") int pageSize,
            @Body Map<String, String[]> params);

    /** Fetches user's selected interest labels */
    @POST("health-companion/InterestResource/selInterest2")
    @Headers("Authorization:token")
    Observable<Result<InterestLabelBean>> selectInterestLabels(
            @Header("pageNum") int page,
            @Header("pageSize") int pageSize,
            @Body Map<String, String[]> params);

    // ========== User Profile ==========

    /** Updates user's personal data information */
    @Headers("Authorization:token")
    @POST("health-companion/personalData/updatePersonalData")
    Observable<Result<InterestLabelBean>> updatePersonalData(@Body Map params);

    /** Updates user's selected interest ID */
    @POST("health-companion/InterestResource/updateUserInterestById")
    @Headers("Authorization:token")
    Observable<Result<InterestLabelBean>> updateUserInterest(@Body Map<String, Object> params);

    /** Saves interest tags */
    @POST("health-companion/InterestResource/saveInterest")
    @Headers("Authorization:token")
    Observable<Result<InterestLabelBean>> saveInterest(@Body Map<String, Object> params);

    /** Updates app-specific personal data */
    @PUT("health-companion/personalData/updateAppPersonalData")
    @Headers("Authorization:token")
    Observable<Result<UserBean>> updateAppPersonalData(@Body Map<String, String> params);

    /** Registers as a companion */
    @POST("health-companion/weXinRegister/appAddCompanion")
    Observable<Result<UserBean>> addCompanion(@Body Map params);

    /** Sends SMS verification code */
    @POST("health-basic/sms/sendSms")
    Observable<Result<UserBean>> sendSms(@Body Map params);

    // ========== Payment Authorization ==========

    /** Gets Alipay authorization */
    @Headers("Authorization:token")
    @POST("health-companion/alipay/auth")
    Observable<Result<AuthResult>> authAlipay(@Body Map<String, String> params);

    /** Binds Alipay account */
    @Headers("Authorization:token")
    @POST("health-companion/alipay/bind")
    Observable<Result<AuthResult>> bindAlipay(@Body Map<String, String> params);

    // ========== WeChat ==========

    /** Fetches WeChat auth info by code */
    @Headers("Authorization:token")
    @GET("health-companion/weChat/auth")
    Observable<Result<AuthResult>> authWeChat(@Query("code") String code);

    /** Binds WeChat account */
    @POST("health-companion/weChat/bind")
    @Headers("Authorization:token")
    Observable<Result<AuthResult>> bindWeChat(@Body Map<String, String> params);

    // ========== File Upload ==========

    /** Uploads a file */
    @POST("health-file/file/upload")
    @Headers("Authorization:token")
    @Multipart
    Observable<Result<FileUploadBean>> uploadFile(@Part MultipartBody.Part file);
}
