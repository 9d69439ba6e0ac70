/*
 * Response holding a num and content pair, both kept as strings.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class UserInfoBean extends BaseResult {

    /**
     * num : 0
     * content : 暂无城市
     */

    public String num;
    public String content;
}
