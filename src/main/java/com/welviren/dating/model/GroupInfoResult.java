/*
 * Response wrapper that carries one group's details in datas, on top of BaseResult. The nested
 * GroupInfoBean holds the group's identity, display and status values as public fields, and its
 * members as FriendBean items in lstGroupShip. Nothing here validates or transforms the values.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.util.List;

public class GroupInfoResult extends BaseResult {
    public GroupInfoBean datas;

    /**
     * Static nested, so it can be created without a GroupInfoResult, as GroupListResult does for
     * each entry of its list.
     */
    public static class GroupInfoBean {
        /**
         * 群账号
         */
        public String groupCode;
        /**
         * 群名称
         */
        public String groupName;
        /**
         * 群昵称
         */
        public String groupNickname;
        /**
         * 创建时间日期
         */
        public String createdDate;
        /**
         * 创建人
         */
        public String createdBy;
        /**
         * 群等级
         */
        public String friendLevel;
        /**
         * 群头像
         */
        public String groupCover;
        /**
         * 群二维码
         */
        public String groupQrCode;
        /**
         * 群ID
         */
        public String id;
        /**
         * 群成员数量
         */
        public String groupCount;
        /**
         * 群类型
         */
        public int groupType;
        /**
         * 状态
         */
        public int activeStatus;
        /**
         * 群所属id
         */
        public String groupOwner;

        // 群成员列表
        public List<FriendBean.FriendBeanItem> lstGroupShip;
    }
}
