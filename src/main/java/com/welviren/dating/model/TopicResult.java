/*
 * Response wrapper listing topic labels. Each label's selection state lives in the int lighten and
 * is read and written through boolean accessors.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.util.List;

public class TopicResult extends BaseResult {

    public List<TopicBean> datas;

    public static class TopicBean{
        /**
         * id : 1
         * labelName : 隐身
         * lighten : 0
         */

        public String id;
        public String labelName;
        public String image;
        public int lighten;//0 未选择 1 选择

        /**
         * Separate from lighten; isSelected and setSelected never touch it.
         */
        public boolean onClick;

        public boolean isSelected() {
            return lighten == 1;
        }

        public void setSelected(boolean selected) {
            lighten = selected?1:0;
        }
    }

}
