/*
 * Response wrapper whose datas list holds InterestLabelBeanItem entries.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.util.List;

public class InterestLabelBean extends BaseResult {
    public List<InterestLabelBeanItem> datas;
}
