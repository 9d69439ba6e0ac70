/*
 * Response wrapper whose datas payload is a single plain string.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class CreateGroupBean extends BaseResult {


    public String datas;
}
