/*
 * Response wrapper for a list of background images, each with id, name and path, plus a pageTotals
 * count.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class UserBgBean extends BaseResult {
    public List<UserBgBeanItem> datas;
    public int pageTotals;

    public  final class UserBgBeanItem implements Serializable {
        public String id;
        public String name;
        public String path;
    }
}
