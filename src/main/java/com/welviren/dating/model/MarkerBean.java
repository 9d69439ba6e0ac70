package com.welviren.dating.model;

public class MarkerBean {

    public String id;
    //性别
    public int gender;
    //头像
    public String avatar;
    //纬度
    public double latitude;
    //经度
    public double longitude;

    /**
     * 类型
     */
    public int type;
}
