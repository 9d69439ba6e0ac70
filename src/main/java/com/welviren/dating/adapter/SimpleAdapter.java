/*
 * Declares a UserBean adapter whose convert leaves each row as inflated, and only subclasses or
 * classes in this package can create it.
 */
package com.welviren.dating.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.model.UserBean;

public class SimpleAdapter extends BaseQuickAdapter<UserBean, BaseViewHolder> {
    protected SimpleAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, UserBean item) {

    }
}
