/*
 * Response for one column: its id, name, description and picture, plus a list of diary entries
 * under it. Each entry carries text, media, location and time fields as strings and repeats the
 * column fields. It also holds flags such as collect and likeFlag, and int counts for likes and
 * comments.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class ColumnDetailBean extends BaseResult {

    public ColumnDetailBeanItem datas;


    public final class ColumnDetailBeanItem implements Serializable{

        public String id;
        public String columnName;
        public String columnDescribe;
        public String columnPic;

        /**
         * Entries are non-static inner classes two levels deep. Constructing one directly needs a
         * ColumnDetailBeanItem, which in turn needs a ColumnDetailBean.
         */
        public List<SelectPersonalDiaryRespSql> selectPersonalDiaryRespSql;

        public final class SelectPersonalDiaryRespSql implements Serializable{
            public String id;
            public String date;
            public String state;
            public String personalVideo;
            public String userId;
            public String subheading;
            public String columnId;
            public String videoCutImg;
            public String personalInformation;
            public int permission;
            public String personalLinkman;
            public String personalTextInformation;
            public String personalHeadline;
            public String columnName;
            public String personalImages;
            public String columnDescribe;
            public String columnPic;
            public String site;
            public String time;
            public String lastModifiedDate;
            public String lastModifiedDateL;
            public String personalTopic;
            /**
             * Sits beside the string field personalImages; nothing in this class fills one from
             * the other.
             */
            public String[] personalImagesStr;
            public int addFriendButton;
            public boolean collect;
            public boolean likeFlag;
            public int likeNumber;
            public int commentNumber;
            public int strangersPraise;
            public int strangersComment;
        }
    }
}
