/*
 * Response wrapper for a map match: datas holds a MapMatchBeanItem whose data field holds the
 * matched user's identity, position, gender, type and labels. Both nested classes are non-static
 * inner classes, so each instance keeps a reference to its enclosing object.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class MapMatchBean extends BaseResult {
    public MapMatchBeanItem datas;

    public final class MapMatchBeanItem implements Serializable{
        public MapMatchBeanItemItem data;
    }

    public final class MapMatchBeanItemItem implements Serializable{
        public String id;
        public String name;
        public String avatar;
        public String distance;
        public double latitude;
        public double longitude;
        public int gender;
        public int type;
        public List<LabelBean> labelName;
        public String adCode;
        public String cityCode;
    }
}
