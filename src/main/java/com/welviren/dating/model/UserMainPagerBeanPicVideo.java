/*
 * One album entry on a user's page: cover, owner, authority, count and sort code, plus the list
 * flags isSelected and isShow.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class UserMainPagerBeanPicVideo  implements Serializable {
    public String id;
    public String cover;
    public String userId;
    public String name;
    public int authority;
    public int picVideoCount;
    public int sortCode;
    public boolean isSelected;
    public boolean isShow;
}
