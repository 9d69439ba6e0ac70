/*
 * Response wrapper whose datas field holds a single UserMainPagerBeanActivity.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class ActiveDetailBean extends BaseResult {

    public UserMainPagerBeanActivity datas;

}
