/*
 * Response wrapper whose datas are groups of friend items, each group keyed by a letter; getList
 * flattens the groups into one list and letters collects their keys.
 */
package com.welviren.dating.model;

import android.text.TextUtils;

import com.welviren.dating.common.network.BaseResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LikeResult extends BaseResult {

    public List<LikeItem> datas;

    /**
     * Returns an immutable empty list when datas is null or empty; otherwise a new list of all
     * items in group order, skipping null groups and groups with null or empty data.
     */
    public List<FriendBean.FriendBeanItem> getList() {
        if (datas != null && !datas.isEmpty()) {
            List<FriendBean.FriendBeanItem> list = new ArrayList<>();
            for (LikeItem item : datas) {
                if (item != null && item.data != null && item.data.size() > 0) {
                    list.addAll(item.data);
                }
            }
            return list;
        }
        return Collections.emptyList();
    }

    /**
     * Indexes here need not line up with groups, because groups with an empty letter are skipped;
     * e.g. groups ("A", [x]) and ("", [y]) give letters [A] but getList gives [x, y].
     */
    public List<String> letters() {
        if (datas != null && !datas.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (LikeItem item : datas) {
                if (item != null && !TextUtils.isEmpty(item.letter)) {
                    list.add(item.letter);
                }
            }
            return list;
        }
        return Collections.emptyList();
    }

    public static class LikeItem {
        public String letter;
        public List<FriendBean.FriendBeanItem> data;
    }
}
