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

import java.util.List;
import java.util.Map;

import n.a.a.b_2;
import n.c.a_2;
import n.c.h_2;
import n.c.i_2;
import n.c.j_2;
import n.c.m_2;
import n.c.o_2;

import okhttp3.MultipartBody;

/**
 * Network interface for social feed, friend circle, and nearby user operations.
 * Handles content feeds, popular logs, and user discovery.
 */
public interface SocialFeedApi {

    // ========== Content Feeds ==========

    /** Fetches friend circle content feed */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/CircleOfFriends/circleOfFriends")
    g.a.i_2<b_2<MapLogBean>> fetchFriendCircle(
            @h_2("pageNum") int pageNum,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, String> params);

    /** Fetches friend circle content (alternate endpoint) */
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    @m_2("health-companion/CircleOfFriends/circleOfFriendsTwo")
    g.a.i_2<b_2<MapLogBean>> fetchFriendCircleTwo(
            @h_2("pageNum") int pageNum,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, String> params);

    /** Fetches general circle log content */
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    @m_2("health-companion/CircleOfFriends/circle")
    g.a.i_2<b_2<MapLogBean>> fetchCircleLogs(
            @h_2("pageNum") int pageNum,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, Object> params);

    /** Fetches popular/hot log content */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/CircleOfFriends/wangHong")
    g.a.i_2<b_2<MapLogBean>> fetchPopularLogs(
            @h_2("pageNum") int pageNum,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, String> params);

    /** Fetches a single community entry by ID */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/companionCommunity/queryCommunityOneById")
    g.a.i_2<b_2<ShopBean>> queryCommunityById(@a_2 Map<String, String> params);

    // ========== Interest Labels ==========

    /** Fetches society interest labels */
    @i_2("Authorization:token")
    @m_2("health-companion/SocietyResource/selSocInterest")
    g.a.i_2<b_2<InterestLabelBean>> selectSocietyInterests(
            @h_2("pageNum") int pageNum,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, Object> params);

    // ========== Media Upload ==========

    /** Uploads a single file */
    @i_2("Authorization:token")
    @j_2
    @m_2("health-file/file/upload")
    g.a.i_2<b_2<FileUploadBean>> uploadSingleFile(@o_2 MultipartBody.Part body);

    /** Uploads multiple files in batch */
    @i_2("Authorization:token")
    @j_2
    @m_2("health-file/file/upload")
    g.a.i_2<b_2<FileUploadBean>> uploadFiles(@o_2 List<MultipartBody.Part> files);

    /** Adds personal picture/video content */
    @i_2("Authorization:token")
    @m_2("health-companion/personalPicVideo/addPersonalPicVideo")
    g.a.i_2<b_2<SuccessBean>> addPersonalPicVideo(@a_2 Map<String, Object> params);

    // ========== User Discovery ==========

    /** Screens/filters discoverable users */
    @i_2("Authorization:token")
    @m_2("health-companion/InterestResource/screen")
    g.a.i_2<b_2<FriendBean>> screenInterest(@a_2 Map<String, Object> params);

    /** Screens discoverable users */
    @i_2("Authorization:token")
    @m_2("health-companion/InterestResource/screenUser")
    g.a.i_2<b_2<FriendBean>> screenUsers(@a_2 Map<String, Object> params);

    /** Fetches interest-based recommendations */
    @i_2("Authorization:token")
    @m_2("health-companion/InterestResource/InterestApp")
    g.a.i_2<b_2<MapMatchBean>> fetchInterestMatches(@a_2 Map<String, String> params);

    /** Screens society/group members by interest */
    @i_2("Authorization:token")
    @m_2("health-companion/InterestResource/screenSoc")
    g.a.i_2<b_2<FriendBean>> screenSociety(@a_2 Map<String, Object> params);

    /** Screens society/group members */
    @i_2("Authorization:token")
    @m_2("health-companion/SocietyResource/screen")
    g.a.i_2<b_2<FriendBean>> screenSocietyUsers(@a_2 Map<String, Object> params);

    // ========== Nearby Users & Map ==========

    /** Fetches nearby users list by location */
    @m_2("health-companion/map/nearbyOpen")
    @i_2("Authorization:token")
    g.a.i_2<b_2<MapNPBean>> fetchNearbyUsers(
            @h_2("pageNum") int pageNum,
            @h_2("pageSize") int pageSize,
            @a_2 Map<String, String> params);

    /** Fetches nearby user list */
    @i_2("Authorization:token")
    @m_2("health-companion/map/nearby")
    g.a.i_2<b_2<MapNPBean>> fetchNearby(@a_2 Map<String, String> params);

    // ========== User Profile ==========

    /** Fetches user personal data by user ID */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/personalData/selectPersonalDataByUserId")
    g.a.i_2<b_2<MapDialogUserBean>> selectPersonalDataByUserId(@a_2 Map<String, String> params);

    /** Fetches user personal data by ID */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/personalData/selectPersonalDataById")
    g.a.i_2<b_2<MapDialogUserBean>> selectPersonalDataById(@a_2 Map<String, String> params);

    /** Fetches user main pager (homepage) data */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/personalData/selectPersonalDataById")
    g.a.i_2<b_2<UserMainPagerBean>> selectUserMainPagerData(@a_2 Map<String, String> params);

    /** Updates user personal data */
    @i_2("Authorization:token")
    @m_2("health-companion/personalData/updatePersonalData")
    g.a.i_2<b_2<MapDialogUserBean>> updatePersonalData(@a_2 Map<String, String> params);

    /** Fetches user personal data by another user's ID */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/personalData/getPersonalDataByTaId")
    g.a.i_2<b_2<MapDialogUserBean>> getPersonalDataByTaId(@a_2 Map<String, String> params);

    /** Finds a recommended alternative friend */
    @i_2("Authorization:token")
    @m_2("health-companion//InterestResource/changeAnotherOne")
    g.a.i_2<b_2<FindFriendBean>> changeFindFriend(@a_2 Map<String, String> params);

    /** Likes/unlikes a user */
    @i_2("Authorization:token")
    @m_2("health-companion/personalData/operateLikes")
    g.a.i_2<b_2<SuccessBean>> operateLikes(@a_2 Map<String, String> params);

    // ========== Chat ==========

    /** Fetches common/frequent chat phrases */
    @i_2({"Authorization:token", "Cache-Strategy:3", "Cache-Control: max-age=604800"})
    @m_2("health-companion/commonPhrases/selectMyUsePhrases")
    g.a.i_2<b_2<FastListBean>> selectMyPhrases(@a_2 Map<String, String> params);

    /** Gives flowers/gifts to a user */
    @m_2("health-companion/flower/give")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> giveFlower(@a_2 Map<String, String> params);

    // ========== Forum ==========

    /** Fetches forum posts */
    @i_2("Authorization:token")
    @m_2("health-companion/forumMainPosts/getForum")
    g.a.i_2<b_2<SquareMsgBean>> getForumPosts(@a_2 Map<String, String> params);

    /** Adds a forum post */
    @i_2("Authorization:token")
    @m_2("health-companion/forumMainPosts/addForm")
    g.a.i_2<b_2<SquareMsgBean>> addForumPost(@a_2 Map<String, String> params);

    /** Adds a common chat phrase for the user */
    @i_2("Authorization:token")
    @m_2("health-companion/commonPhrases/addCommonPhrases")
    g.a.i_2<b_2<SuccessBean>> addCommonPhrase(@a_2 Map<String, String> params);

    /** Updates an existing common chat phrase */
    @i_2("Authorization:token")
    @m_2("health-companion/commonPhrases/updateCommonPhrases")
    g.a.i_2<b_2<SuccessBean>> updateCommonPhrase(@a_2 Map<String, String> params);

    /** Deletes a common chat phrase */
    @i_2("Authorization:token")
    @m_2("health-companion/commonPhrases/delCommonPhrases")
    g.a.i_2<b_2<SuccessBean>> deleteCommonPhrase(@a_2 Map<String, String> params);
}
