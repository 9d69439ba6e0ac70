/*
 * Response wrapper holding a list of diary log entries in datas, each a Serializable LogBeanItem
 * of content, media, column, author and counter fields. There is no behavior; the values are only
 * stored for whatever reads them.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

/**
 * description：日志Bean
 */
public class LogBean extends BaseResult {

    public List<LogBeanItem> datas;

    /**
     * Non-static inner class, so each instance keeps a reference to an enclosing LogBean and
     * cannot be constructed without one.
     */
    public final class LogBeanItem implements Serializable {
        public String id;
        public String userId;
        public String diaryId;
        public String date;
        public String time;
        public String subheading;//副标题
        public String personalHeadline;//图文展示
        public String personalImages;//相册
        public String columnName;//专栏
        public String columnDescribe;//专栏描述
        public String columnId;//专栏Id
        public String columnPic;
        public String labelName;//标签
        public String videoCutImg;//视频封面
        public String personalVideo;//封面id对应url
        public String personalTopic;//视频id对应Url
        public int permission;//展示权限
        public String personalLinkman;//内容展示
        public String name;
        public String nickname;
        public String writer;
        public int state;
        public int count;

        public String lastModifiedDate;
        public String lastModifiedDateL;
        public String personalTextInformation;
        public String personalInformation;
        /**
         * personalImagesStr and personalImagesList are array forms of image data, while
         * personalImages is a single String.
         */
        public String[] personalImagesStr;
        public String createdDate;
        public String[] personalImagesList;
        public int shareNumber;
        public int likeNumber;
        public int commentNumber;
        public int strangersPraise;
        public int strangersComment;
        public int collectNum;
        public String avatar;
        public int addFriendButton;


    }
}
