/*
 * Response wrapper whose datas lists the square messages to display.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.util.List;

public class SquareMsgBean extends BaseResult {

    public List<SquareMsgBeanItem> datas;

}
