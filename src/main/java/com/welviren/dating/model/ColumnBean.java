/*
 * Response holding a list of column records, each with name, description, picture, owner,
 * permission, audit fields and a selection flag.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ColumnBean extends BaseResult {


    public List<ColumnBeanItem> datas;

    /**
     * A non-static inner class, so building one with new needs an enclosing ColumnBean instance.
     */
    public final class ColumnBeanItem implements Serializable {


        public int isDel;
        public String columnName;
        public String columnDescribe;
        public String columnPic;
        public String id;
        public String userId;
        public int permission;
        public String createdDate;
        public String createdBy;
        public String lastModifiedDate;
        public String lastModifiedBy;
        public boolean isSelected;

    }
}
