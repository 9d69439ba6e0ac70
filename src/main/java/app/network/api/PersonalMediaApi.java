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
import n.c.q;
import n.c.r;

import okhttp3.MultipartBody;

/**
 * Network interface for personal media and activity operations.
 * Handles albums, photo/video management, shop/brand interactions,
 * verification, and user settings.
 */
public interface PersonalMediaApi {

    // ========== Albums & Media ==========

    /** Fetches all photos/videos in an album */
    @e_2("health-companion/personalPicVideo/queryPicVideoForList/{albumId}")
    @i_2("Authorization:token")
    g.a.i_2<b_2<PhotoListBean>> queryAlbumPicVideos(@q("albumId") String albumId);

    /** Adds a new personal album */
    @m_2("health-companion/personalPicVideo/addPersonalAlbum")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addPersonalAlbum(@a_2 Map<String, String> params);

    /** Updates a personal album */
    @m_2("health-companion/personalPicVideo/updatePersonalAlbum")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updatePersonalAlbum(@a_2 Map<String, String> params);

    /** Adds a personal photo/video entry */
    @m_2("health-companion/personalPicVideo/addPersonalPicVideo")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addPersonalPicVideo(@a_2 Map<String, Object> params);

    /** Deletes a personal album */
    @n_2("health-companion/personalPicVideo/deletePersonalAlbum")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> deletePersonalAlbum(@a_2 Map<String, Object> params);

    /** Deletes a personal photo/video entry */
    @m_2("health-companion/personalPicVideo/deletePersonalPicVideo")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> deletePersonalPicVideo(@a_2 Map<String, Object> params);

    /** Fetches collected (favorited) photos/videos */
    @m_2("health-companion/personalPicVideo/queryCollectionList")
    @i_2("Authorization:token")
    g.a.i_2<b_2<PhotoListBean>> queryCollectionList(@a_2 Map<String, String> params);

    /** Collects/favorites a photo/video item */
    @m_2("health-companion/personalPicVideo/collectionPicVideo")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> collectPicVideo(@a_2 Map<String, String> params);

    /** Removes a photo/video from collection */
    @m_2("health-companion/personalPicVideo/deleteCollectionPicVideo")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> deleteCollectedPicVideo(@a_2 Map<String, Object> params);

    /** Fetches comments for a photo/video item */
    @e_2("health-companion/personalPicVideo/getComment")
    @i_2("Authorization:token")
    g.a.i_2<b_2<LogCommentBean>> getPicVideoComments(@r("id") String id);

    /** Comments on a photo/video item */
    @m_2("health-companion/personalPicVideo/comment")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> commentPicVideo(@a_2 Map<String, String> params);

    /** Updates click count for a photo/video item */
    @m_2("health-companion/personalPicVideo/updatePersonalPicVideoClick")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updatePicVideoClick(@a_2 Map<String, String> params);

    // ========== Shop & Activity ==========

    /** Fetches a shop/brand merchant page */
    @m_2("health-companion/shop/queryShopHomepage")
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<UserMainPagerBean>> queryShopHomepage(@a_2 Map<String, String> params);

    /** Fetches shop activity details */
    @m_2("health-companion/shop/queryShopActivity")
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<ActiveDetailBean>> queryShopActivity(@a_2 Map<String, String> params);

    /** Fetches a community entry detail */
    @m_2("health-companion/companionCommunity/queryCommunityOneById")
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<ShopBean>> queryCommunityById(@a_2 Map<String, String> params);

    // ========== User Settings ==========

    /** Gets personal data privacy/display settings */
    @e_2("health-companion/personalData/selectPersonalDataSetting")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SettingResult>> getPersonalDataSetting();

    /** Updates personal data privacy/display settings */
    @m_2("health-companion/personalData/updatePersonalDataSetting")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updatePersonalDataSetting(@a_2 Map<String, String> params);

    /** Updates user personal data */
    @m_2("health-companion/personalData/updatePersonalData")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updatePersonalData(@a_2 Map<String, String> params);

    /** Queries background picture list */
    @m_2("health-companion/sysBackgroundPicture/queryForList")
    @i_2("Authorization:token")
    g.a.i_2<b_2<UserBgBean>> queryBackgroundPictures(
            @h_2("pageNum") int pageNum,
            @h_2("pageSize") int pageSize);

    /** Submits feedback or opinion */
    @m_2("health-companion/feedback/addFeedback")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addFeedback(@a_2 Map<String, Object> params);

    /** Adds a visitor record to user profile */
    @m_2("health-companion/personalData/addVisitors")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addVisitor(@a_2 Map<String, String> params);

    // ========== Verification ==========

    /** Submits identity verification */
    @m_2("health-companion/personalData/identityAuthentication")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> authenticateIdentity(@a_2 Map<String, String> params);

    // ========== Media Upload ==========

    /** Uploads a single file */
    @m_2("health-file/file/upload")
    @i_2("Authorization:token")
    @j_2
    g.a.i_2<b_2<FileUploadBean>> uploadFile(@o_2 MultipartBody.Part part);
}
