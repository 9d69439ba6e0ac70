/*
 * Response wrapper whose datas holds photo groups, each keyed by a date string.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.util.List;

public class PhotoListBean extends BaseResult {
    public List<PhotoListBeanItem> datas;

}
