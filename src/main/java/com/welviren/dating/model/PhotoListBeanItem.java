/*
 * One date group of photos for a multi-type list adapter: dateStr labels the group and dateValue
 * holds its entries.
 */
package com.welviren.dating.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class PhotoListBeanItem implements Serializable,MultiItemEntity {

        public String dateStr;

        public List<PhotoListBeanItemItem> dateValue;

        /**
         * Non-static inner class, so each instance is tied to an enclosing PhotoListBeanItem.
         */
        public   final class PhotoListBeanItemItem implements Serializable{
            public String id;

            public String date;
            public String albumId;
            public int clicks;
            public String createdDate;
            public String picVideo;
            public String videoCutImg;
            public String collectionId;
            public int type;
        }



    @Override
    public int getItemType() {
        // Every group reports item type 0.
        return 0;
    }
}
