/*
 * Node of a two-level expandable photo list. isParent is returned both as the adapter item type
 * and as the expand level, so parent rows and their child photos share one class.
 */
package com.welviren.dating.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PhotoDataBean extends AbstractExpandableItem<PhotoDataBean> implements Serializable , MultiItemEntity {

    public String id;
    public String date;
    public String dateStr;
    public int isParent;
    public int type;
    public String albumId;
    public int clicks;
    public String createdDate;
    public String picVideo;
    public String videoCutImg;
    public String collectionId;
    public List<PhotoDataBean> children;
    public boolean isSelected;
    public boolean isShow;
    @Override
    public int getItemType() {
        return isParent;
    }
    @Override
    public int getLevel() {
        return isParent;
    }
}
