/*
 * Response wrapper whose datas carries four int setting flags, filled from response fields of the
 * same names.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class SettingResult extends BaseResult {

    public SettingData datas;

    /**
     * Static nested class, so it can be instantiated without a SettingResult.
     */
    public static class SettingData {

        /**
         * addFriendButton : 1
         * bootPage : 1
         * strangersComment : 1
         * strangersPraise : 1
         */

        public int addFriendButton;
        public int bootPage;
        public int strangersComment;
        public int strangersPraise;
    }
}
