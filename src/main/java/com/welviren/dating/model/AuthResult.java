/*
 * Response whose datas item inherits user fields and adds two checks on token, id, loginStatus and
 * data.
 */
package com.welviren.dating.model;

import android.text.TextUtils;

import com.welviren.dating.common.network.BaseResult;

/**
 * 登录实体
 */

public class AuthResult extends BaseResult {
    public Auth datas;

    public static class Auth extends UserBean.UserBeanItem{
        public boolean loginSucc(){
            return !TextUtils.isEmpty(token) && data != null && !TextUtils.isEmpty(loginStatus) && !TextUtils.isEmpty(id);
        }

        public boolean needBind(){
            // True when data carries a non-empty thirdUserId but no token was returned.
            return data != null && !TextUtils.isEmpty(data.thirdUserId) && TextUtils.isEmpty(token);
        }
    }
}
