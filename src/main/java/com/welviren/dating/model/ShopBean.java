/*
 * Response wrapper for a shop profile that reuses the user base fields and adds follow and join
 * flags plus a list of interest labels.
 */
package com.welviren.dating.model;

import android.os.Parcelable;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ShopBean extends BaseResult {
    public ShopBeanItem datas;

    /**
     * Has no writeToParcel override, so parcelling writes only the inherited UserBaseInfo fields.
     */
    public  final class ShopBeanItem extends UserBaseInfoResult.UserBaseInfo implements Parcelable{
        public boolean followShop;
        public boolean joinShop;
        public List<CommunityInterestItem> communityInterest;
    }
    public  final class CommunityInterestItem  implements Serializable {
        public int clicks;
        public String id;
        public String labelDescribe;
        public String labelName;
        public String labelType;
        public String lastModifiedDate;
    }
}
