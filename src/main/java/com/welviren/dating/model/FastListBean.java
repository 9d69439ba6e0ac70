/*
 * Response with a list of phrase entries, each with a personValue code, a user id, an id and the
 * phrase text.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

import java.io.Serializable;
import java.util.List;

public class FastListBean extends BaseResult {


    public List<FastListBeanItem> datas;

    public final class FastListBeanItem implements Serializable {


        public int personValue;
        public String userId;
        public String id;
        public String personalCommonPhrases;

        public boolean isSystem() {
            // personValue 2 marks an entry as system; any other value does not.
            return personValue == 2;
        }
    }
}
