/*
 * Serializable interest label record; unlike LabelBean, clicks is an int here, and isShowHot,
 * color and select are extra fields with no behavior attached.
 */
package com.welviren.dating.model;

import java.io.Serializable;

public class InterestLabelBeanItem implements Serializable {

    public String id;
    public String labelType;
    public String labelName;
    public String labelDescribe;
    public int clicks;
    public String date;
    public String time;
    public String lastModifiedDate;
    public boolean isShowHot;
    public int color;
    public boolean select;
}
