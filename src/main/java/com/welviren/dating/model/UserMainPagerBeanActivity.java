/*
 * An activity listed on a user's page, with place, time, quotas and the users who joined. Each
 * joined user carries avatar, nickname, gender, grade, age and a follow flag.
 */
package com.welviren.dating.model;

import java.io.Serializable;
import java.util.List;

public class UserMainPagerBeanActivity implements Serializable {
    public String id;
    public int countQuota;
    public List<ActiveUserBean> joinUser;
    public boolean joinUserFlag;
    public String registrationTime;// 报名结束时间
    public String activityAddress;
    public String activityName;
    public String activityTime;
    public int joinQuota;
    public String userId;
    public int residualQuota;// 剩余报名名额

    /**
     * Non-static inner class, so each instance belongs to an enclosing activity object.
     */
    public  final class ActiveUserBean implements Serializable{

        public String avatar;
        public String nickname;
        public String userId;
        public int gender;
        public int membershipGrade;
        public String age;
        public boolean followFlag;
    }
}
