/*
 * Response wrapper whose datas holds many GroupInfoBean entries from GroupInfoResult.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.util.List;

public class GroupListResult extends BaseResult {
    public List<GroupInfoResult.GroupInfoBean> datas;
}
