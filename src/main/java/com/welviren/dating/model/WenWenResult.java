/*
 * Server response for one page of items: the item list plus a total count, with the common result
 * fields inherited from BaseResult.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.util.List;

public class WenWenResult extends BaseResult {
    public List<WenWenBean> datas;
    public int total;
}
