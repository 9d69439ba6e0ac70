/*
 * Binds each LabelBean's label name into a single TextView.
 */
package com.welviren.dating.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.LabelBean;

import java.util.List;

public class LabelAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {
    public LabelAdapter(int layoutResId, List<LabelBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LabelBean item) {
        // No other view in the row is touched, so recycled rows need no reset here.
        TextView mTvLabel=holder.itemView.findViewById(R.id.tv_label);
        mTvLabel.setText(item.labelName);
    }
}
