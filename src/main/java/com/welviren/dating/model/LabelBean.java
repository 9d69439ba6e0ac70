/*
 * Serializable interest label record with every field kept as a String, clicks included; it is the
 * element type of the label lists in MapDialogUserBean, MapMatchBean and MapNPBean.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class LabelBean implements Serializable {
    /**
     * 兴趣标签ID
     */
    public String id;
    /**
     * 标签类型
     */
    public String labelType;
    /**
     * 标签名称
     */
    public String labelName;
    /**
     * 标签介绍
     */
    public String labelDescribe;
    /**
     * 点击量
     */
    public String clicks;
    /**
     * 创建时间日期
     */
    public String date;
    /**
     * 时间
     */
    public String time;
    /**
     * 最新编辑
     */
    public String lastModifiedDate;

}
