package app.network.api;

import com.welviren.dating.model.AuthResult;
import com.welviren.dating.model.FileUploadBean;
import com.welviren.dating.model.InterestLabelBean;
import com.welviren.dating.model.UserBean;

import java.util.Map;

import n.a.a.b_2;
import n.c.a_2;
import n.c.e_2;
import n.c.h_2;
import n.c.i_2;
import n.c.j_2;
import n.c.m_2;
import n.c.n_2;
import n.c.o_2;
import n.c.r;

import okhttp3.MultipartBody;

/**
 * Network interface for user profile operations.
 * Handles profile updates, interest label management,
 * payment authorization, and WeChat sign-in.
 */
public interface ProfileApi {

    // ========== Interest Labels ==========

    /** Fetches the list of interest labels */
    @i_2("Authorization:token")
    @m_2("health-companion/InterestResource/selectInterest2")
    g.a.i_2<b_2<InterestLabelBean>> queryInterestLabels(
            @h_2("pageNum") int page,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, String[]> params);

    /** Fetches user's selected interest labels */
    @m_2("health-companion/InterestResource/selInterest2")
    @i_2("Authorization:token")
    g.a.i_2<b_2<InterestLabelBean>> selectInterestLabels(
            @h_2("pageNum") int page,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, String[]> params);

    // ========== User Profile ==========

    /** Updates user's personal data information */
    @i_2("Authorization:token")
    @m_2("health-companion/personalData/updatePersonalData")
    g.a.i_2<b_2<InterestLabelBean>> updatePersonalData(@a_2 Map<String, Object> params);

    /** Updates user's selected interest ID */
    @m_2("health-companion/InterestResource/updateUserInterestById")
    @i_2("Authorization:token")
    g.a.i_2<b_2<InterestLabelBean>> updateUserInterest(@a_2 Map<String, Object> params);

    /** Saves interest tags */
    @m_2("health-companion/InterestResource/saveInterest")
    @i_2("Authorization:token")
    g.a.i_2<b_2<InterestLabelBean>> saveInterest(@a_2 Map<String, Object> params);

    /** Updates app-specific personal data */
    @n_2("health-companion/personalData/updateAppPersonalData")
    @i_2("Authorization:token")
    g.a.i_2<b_2<UserBean>> updateAppPersonalData(@a_2 Map<String, String> params);

    /** Registers as a companion */
    @m_2("health-companion/weXinRegister/appAddCompanion")
    g.a.i_2<b_2<UserBean>> addCompanion(@a_2 Map<String, String> params);

    /** Sends SMS verification code */
    @m_2("health-basic/sms/sendSms")
    g.a.i_2<b_2<UserBean>> sendSms(@a_2 Map<String, String> params);

    // ========== Payment Authorization ==========

    /** Gets Alipay authorization */
    @i_2("Authorization:token")
    @m_2("health-companion/alipay/auth")
    g.a.i_2<b_2<AuthResult>> authAlipay(@a_2 Map<String, String> params);

    /** Binds Alipay account */
    @i_2("Authorization:token")
    @m_2("health-companion/alipay/bind")
    g.a.i_2<b_2<AuthResult>> bindAlipay(@a_2 Map<String, String> params);

    // ========== WeChat ==========

    /** Fetches WeChat auth info by code */
    @i_2("Authorization:token")
    @e_2("health-companion/weChat/auth")
    g.a.i_2<b_2<AuthResult>> authWeChat(@r("code") String code);

    /** Binds WeChat account */
    @m_2("health-companion/weChat/bind")
    @i_2("Authorization:token")
    g.a.i_2<b_2<AuthResult>> bindWeChat(@a_2 Map<String, String> params);

    // ========== File Upload ==========

    /** Uploads a file */
    @m_2("health-file/file/upload")
    @i_2("Authorization:token")
    @j_2
    g.a.i_2<b_2<FileUploadBean>> uploadFile(@o_2 MultipartBody.Part file);
}
