/*
 * Response returning one column record with the same fields as a ColumnBean list item, including
 * the isDel and permission ints and a selection flag.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;

public class ColumnEditBean extends BaseResult {

    public ColumnEditBeanItem datas;

    /**
     * A non-static inner class, so new requires an enclosing ColumnEditBean.
     */
    public final class ColumnEditBeanItem implements Serializable{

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
