package app.network.api;

import com.welviren.dating.model.AddFriendResult;
import com.welviren.dating.model.CreateGroupBean;
import com.welviren.dating.model.FriendBean;
import com.welviren.dating.model.GroupInfoResult;
import com.welviren.dating.model.GroupListResult;
import com.welviren.dating.model.LikeResult;
import com.welviren.dating.model.SuccessBean;

import java.util.Map;

import n.a.a.b_2;
import n.c.a_2;
import n.c.e_2;
import n.c.h_2;
import n.c.i_2;
import n.c.m_2;
import n.c.q;

/**
 * Every method sends the fixed "Authorization:token" entry. "Cache-Control: max-age=604800"
 * accepts cached responses up to 7 days old (7 × 24 × 3600 = 604800 seconds). inviteFriend and
 * inviteFriendResult share one path and differ only in declared result type. getAllFriends and
 * getAllFriendsCached differ only by the added "Cache-Strategy:1" entry, and so do getGroupList
 * and getGroupListCached. getFansPage passes page and pageSize beside its body map.
 */
public interface FriendGroupService {

    //邀请好友
    @m_2("health-companion/friendShip/invite")
    @i_2("Authorization:token")
    g.a.i_2<b_2<AddFriendResult<AddFriendResult.ShopResult>>> inviteFriend(@a_2 Map<String, Object> params);

    //请求建立好友关系
    @m_2("health-companion/friendShip/invite")
    @i_2("Authorization:token")
    g.a.i_2<b_2<AddFriendResult>> inviteFriendResult(@a_2 Map<String, Object> params);

    //同意建立好友关系
    @m_2("health-companion/friendShip/agree")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> agreeFriendRequest(@a_2 Map<String, String> params);

    //创建群聊
    @m_2("health-companion/groupShip/groupCreate")
    @i_2("Authorization:token")
    g.a.i_2<b_2<CreateGroupBean>> createGroup(@a_2 Map<String, Object> params);

    //查询好友
    @m_2("health-companion/friendShip/selectFriends")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<LikeResult>> getFriends(@a_2 Map<String, String> params);

    //修改群描述
    @m_2("health-companion/groupShip/updateGroupInfo")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updateGroupInfo(@a_2 Map<String, Object> params);

    //查询我的全部好友
    @m_2("health-companion/friendShip/selectFriendsAll")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<FriendBean>> getAllFriends(@a_2 Map<String, String> params);

    //修改好友备注名称
    @m_2("health-companion/friendShip/upFsDisplayName")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updateFriendDisplayName(@a_2 Map<String, String> params);

    //添加群聊成员
    @m_2("health-companion/groupShip/addToGroup")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> addGroupMember(@a_2 Map<String, Object> params);

    //添加群禁言
    @m_2("health-companion/groupShip/addGagGroupShip")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> muteGroupMember(@a_2 Map<String, Object> params);

    //删除群禁言
    @m_2("health-companion/groupShip/delGagGroupShip")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> removeGroupMute(@a_2 Map<String, Object> params);

    //获取我的喜欢&关注
    @m_2("health-companion/personalData/selectLikes")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<LikeResult>> getLikes(@a_2 Map<String, String> params);

    //查询我的圈好友
    @m_2("health-companion/friendShip/selectFriendsAll")
    @i_2({"Authorization:token", "Cache-Strategy:1", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<FriendBean>> getAllFriendsCached(@a_2 Map<String, String> params);

    //好友升级圈与好友关系
    @m_2("health-companion/friendShip/updateFriendShipLevel")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updateFriendLevel(@a_2 Map<String, String> params);

    //好友屏蔽状态
    @m_2("health-companion/friendShip/updateFriendShipShieldType")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> updateFriendShieldType(@a_2 Map<String, String> params);

    //删除我的好友
    @m_2("health-companion/friendShip/delete")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> deleteFriend(@a_2 Map<String, String> params);

    //查询群列表
    @e_2("health-companion/groupShip/searchGroupList/{id}")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<GroupListResult>> getGroupList(@q("id") String id);

    //查询群列表（缓存）
    @e_2("health-companion/groupShip/searchGroupList/{id}")
    @i_2({"Authorization:token", "Cache-Strategy:1", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<GroupListResult>> getGroupListCached(@q("id") String id);

    /**
     * cacheStrategy goes under the same "Cache-Strategy" name that the Cached methods fix at 1, so
     * callers choose it per call.
     */
    @e_2("health-companion/groupShip/searchGroupInfoById/{id}")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<GroupInfoResult>> getGroupInfo(@h_2("Cache-Strategy") int cacheStrategy,
                                                  @q("id") String groupId);


    //群管理员设置
    @m_2("health-companion/groupShip/settingGroupAdmin")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> setGroupAdmin(@a_2 Map<String, Object> params);

    //退群
    @m_2("health-companion/groupShip/quitGroup")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> quitGroup(@a_2 Map<String, Object> params);

    //群解散
    @m_2("health-companion/groupShip/dismissGroup")
    @i_2("Authorization:token")
    g.a.i_2<b_2<SuccessBean>> dismissGroup(@a_2 Map<String, Object> params);

    //获取我的粉丝列表
    @m_2("health-companion/personalData/selectMyFans")
    @i_2({"Authorization:token", "Cache-Control: max-age=604800"})
    g.a.i_2<b_2<FriendBean>> getFansPage(@h_2("pageNum") int page,
                                            @h_2("pageSize") int pageSize,
                                            @a_2 Map<String, String> params);
}
