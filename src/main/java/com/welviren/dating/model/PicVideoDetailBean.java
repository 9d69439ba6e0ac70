/*
 * Response wrapper whose datas field holds one PicBean detail record.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class PicVideoDetailBean extends BaseResult {

    public PicBean datas;


}
