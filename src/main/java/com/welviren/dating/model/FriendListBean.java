/*
 * Friend list response grouped by letter: each group has a letter and its members. Each member is
 * a FriendListBeanItemItem with display, avatar, gender, relationship and grade fields.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class FriendListBean extends BaseResult {


    public List<FriendListBeanItem> datas;


    /**
     * Both nested types are non-static inner classes of FriendListBean, so new needs an enclosing
     * instance.
     */
    public final class FriendListBeanItem implements Serializable {

        public String letter;
        public List<FriendListBeanItemItem> data;
    }

    public final class FriendListBeanItemItem implements Serializable{

        public String id;
        public String displayName;
        public String displayAcronym;
        public int gender;
        public String age;
        public String avatar;
        public String nickName;
        public int shieldType;
        public int friendLevel;
        public String friendShipId;
        public int membershipGrade;
    }
}
