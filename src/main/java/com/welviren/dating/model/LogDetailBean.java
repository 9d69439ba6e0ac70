package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;

/**
 * description：日志详细信息Bean
 */
public class LogDetailBean extends BaseResult {
    public LogDetailBeanItem datas;


    public class LogDetailBeanItem implements Serializable {
        /**
         * id :
         * userId :
         * subheading : a
         * personalHeadline : a
         * personalImages :
         * personalInformation : a
         * videoCutImg : a
         * columnDescribe : a
         * columnId : a
         * columnName : a
         * personalImagesStr : []
         * personalVideo : a
         * personalTopic : a
         */
        public String id;
        public String userId;
        public String subheading;
        public String personalHeadline;
        public String personalImages;
        public String personalInformation;
        public String videoCutImg;
        public String columnDescribe;
        public String columnId;
        public String columnName;
        public String personalVideo;
        public String personalTopic;
        public String lastModifiedDate;
        public String[] personalImagesStr;


    }
}
