/*
 * Response wrapper for a user's main page. The item extends UserBaseInfo, so it inherits the id,
 * names, avatar, gender and their fallbacks. It adds counters, follow and friend flags, profile
 * text, lists of albums, pictures or videos, activities and labels, plus cover entries.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class UserMainPagerBean extends BaseResult {
    public UserMainPagerBeanItem datas;
    /**
     * Inherits equals and hashCode from UserBaseInfo, so two items with the same id and gender
     * compare equal even when their counters differ.
     */
    public final class UserMainPagerBeanItem extends UserBaseInfoResult .UserBaseInfo implements Serializable {
        /**
         * A String here, while UserBean.UserInfoItem keeps membershipGrade as an int.
         */
        public String membershipGrade;
        public int memberDpNumber;
        public int visitsDpNumber;
        public int memberStNumber;
        public int visitsStNumber;
        public int dpstCount;
        public int newProductsDpNumber;
        public int newProductsStNumber;
        public int flower;
        public boolean friendStatus;
        public int followNumber;
        public boolean followType;
        public String birthday;
        public String age;
        public String nativePlace;
        public String picBackground;
        public List<UserMainPagerBeanPicVideo> albums;
        public List<PicBean> picVideo ;
        public List<UserMainPagerBeanActivity> activity ;
        public List<InterestLabelBeanItem> labels ;
        public String[] hobbyStr;
        public int nowStatus;
        public String phoneNumber;
        public int friendsNumber;
        public int fansNumber;
        public String personalSignature;
        public int userNumber;
        public int visitsNumber;
        public int fansStNumber;
        public int fansDpNumber;
        public String birCalType;
        public UserMainPagerBeanCover[] cover;
    }
    public final class UserMainPagerBeanCover implements Serializable {
        public String picVideoAuthority;
        public String id;
        public String clicks;
        public String type;
        public String picVideo;
        public String videoCutImg;
    }
}
