/*
 * Response wrapper whose datas is left as an untyped Object.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class FindFriendBean extends BaseResult {

    public Object datas;
}
