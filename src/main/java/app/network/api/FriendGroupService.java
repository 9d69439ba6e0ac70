/*
 * Declares the Retrofit calls for friendships, groups, likes and fans. Each returns an Observable
 * of a Retrofit Result, so a failed request arrives as a Result carrying the error rather than as
 * an error on the stream. Every call sends "Authorization:token". Most are POSTs with a map body,
 * while the group list and group info lookups are GETs keyed by an {id} path segment. The friend,
 * like, fan and group lookups add "Cache-Control: max-age=604800", and getFansPage pages through
 * pageNum and pageSize headers beside its body.
 */
package app.network.api;

import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.CreateGroupBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.model.GroupListResult;
import com.welviren.dating.model.LikeResult;
import com.welviren.dating.model.SuccessBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.adapter.rxjava2.Result;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Some endpoints are declared twice. inviteFriend and inviteFriendResult both post to
 * friendShip/invite but read different response types, the second from a raw Map body.
 * getAllFriends and getAllFriendsCached differ only by the fixed "Cache-Strategy:1" header, and so
 * do getGroupList and getGroupListCached. A caller therefore chooses whether that header is sent
 * by choosing the method.
 */
public interface FriendGroupService {

    //邀请好友
    @POST("health-companion/friendShip/invite")
    @Headers("Authorization:token")
    Observable<Result<AddFriendResult<AddFriendResult.ShopResult>>> inviteFriend(@Body Map<String, Object> params);

    //请求建立好友关系
    @POST("health-companion/friendShip/invite")
    @Headers("Authorization:token")
    Observable<Result<AddFriendResult>> inviteFriendResult(@Body Map params);

    //同意建立好友关系
    @POST("health-companion/friendShip/agree")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> agreeFriendRequest(@Body Map<String, String> params);

    //创建群聊
    @POST("health-companion/groupShip/groupCreate")
    @Headers("Authorization:token")
    Observable<Result<CreateGroupBean>> createGroup(@Body Map<String, Object> params);

    //查询好友
    @POST("health-companion/friendShip/selectFriends")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    Observable<Result<LikeResult>> getFriends(@Body Map<String, String> params);

    //修改群描述
    @POST("health-companion/groupShip/updateGroupInfo")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updateGroupInfo(@Body Map<String, Object> params);

    //查询我的全部好友
    @POST("health-companion/friendShip/selectFriendsAll")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    Observable<Result<FriendBean>> getAllFriends(@Body Map<String, String> params);

    //修改好友备注名称
    @POST("health-companion/friendShip/upFsDisplayName")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updateFriendDisplayName(@Body Map<String, String> params);

    //添加群聊成员
    @POST("health-companion/groupShip/addToGroup")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> addGroupMember(@Body Map<String, Object> params);

    //添加群禁言
    @POST("health-companion/groupShip/addGagGroupShip")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> muteGroupMember(@Body Map<String, Object> params);

    //删除群禁言
    @POST("health-companion/groupShip/delGagGroupShip")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> removeGroupMute(@Body Map<String, Object> params);

    //获取我的喜欢&关注
    @POST("health-companion/personalData/selectLikes")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    Observable<Result<LikeResult>> getLikes(@Body Map<String, String> params);

    //查询我的圈好友
    @POST("health-companion/friendShip/selectFriendsAll")
    @Headers({"Authorization:token", "Cache-Strategy:1", "Cache-Control: max-age=604800"})
    Observable<Result<FriendBean>> getAllFriendsCached(@Body Map<String, String> params);

    //好友升级圈与好友关系
    @POST("health-companion/friendShip/updateFriendShipLevel")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updateFriendLevel(@Body Map<String, String> params);

    //好友屏蔽状态
    @POST("health-companion/friendShip/updateFriendShipShieldType")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> updateFriendShieldType(@Body Map<String, String> params);

    //删除我的好友
    @POST("health-companion/friendShip/delete")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> deleteFriend(@Body Map<String, String> params);

    //查询群列表
    @GET("health-companion/groupShip/searchGroupList/{id}")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    Observable<Result<GroupListResult>> getGroupList(@Path("id") String id);

    //查询群列表（缓存）
    @GET("health-companion/groupShip/searchGroupList/{id}")
    @Headers({"Authorization:token", "Cache-Strategy:1", "Cache-Control: max-age=604800"})
    Observable<Result<GroupListResult>> getGroupListCached(@Path("id") String id);

    /**
     * Unlike the group list methods, which either fix "Cache-Strategy:1" or leave it out, this
     * call takes the value per call. Retrofit sends the int as its decimal text: passing 1 sends
     * "Cache-Strategy: 1", as getGroupListCached does, and passing 0 sends "Cache-Strategy: 0". It
     * goes out beside the fixed Authorization and Cache-Control headers, and groupId fills the
     * {id} segment of the path.
     */
    @GET("health-companion/groupShip/searchGroupInfoById/{id}")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    Observable<Result<GroupInfoResult>> getGroupInfo(@Header("Cache-Strategy") int cacheStrategy,
                                                  @Path("id") String groupId);


    //群管理员设置
    @POST("health-companion/groupShip/settingGroupAdmin")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> setGroupAdmin(@Body Map<String, Object> params);

    //退群
    @POST("health-companion/groupShip/quitGroup")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> quitGroup(@Body Map<String, Object> params);

    //群解散
    @POST("health-companion/groupShip/dismissGroup")
    @Headers("Authorization:token")
    Observable<Result<SuccessBean>> dismissGroup(@Body Map<String, Object> params);

    //获取我的粉丝列表
    @POST("health-companion/personalData/selectMyFans")
    @Headers({"Authorization:token", "Cache-Control: max-age=604800"})
    Observable<Result<FriendBean>> getFansPage(@Header("pageNum") int page,
                                            @Header("pageSize") int pageSize,
                                            @Body Map<String, String> params);
}
