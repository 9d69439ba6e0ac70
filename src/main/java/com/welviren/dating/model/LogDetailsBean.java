/*
 * Response wrapper for one diary entry's details in datas. LogDetailsBeanItem is a non-static
 * inner Serializable class, so each instance keeps a reference to its enclosing LogDetailsBean; it
 * only stores content, media, counters and like and collect flags.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;

public class LogDetailsBean extends BaseResult {

    public LogDetailsBeanItem datas;

    public final class LogDetailsBeanItem implements Serializable {
        public String id;
        public String userId;
        public String subheading;
        public String personalHeadline;
        public String personalInformation;
        /**
         * Here personalImages is an array and personalImagesStr a single String, the reverse of
         * LogBean.
         */
        public String[] personalImages;
        public String personalVideo;
        public String site;
        public String permission;
        public String personalLinkman;
        public String videoCutImg;
        public String date;
        public String time;
        public int commentNumber;
        public String lastModifiedDate;
        public String personalTextInformation;
        public String personalImagesStr;
        public String state;
        public boolean likeFlag;
        public boolean collect;
        public String personalTopic;
        public int shareNumber;
        public int likeNumber;
        public int collectNum;

    }
}
