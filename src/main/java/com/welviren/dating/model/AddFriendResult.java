/*
 * Generic response wrapper with a typed result field; ShopResult carries a message string.
 */
package com.welviren.dating.model;

import com.welviren.dating.common.network.BaseResult;

public class AddFriendResult<T> extends BaseResult {

    public T result;

    public static class ShopResult {
        public String msg;
    }
}
