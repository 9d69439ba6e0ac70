/*
 * Shows each TopicResult.TopicBean's label name on a rounded background that reflects its onClick
 * flag.
 */
package com.welviren.dating.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.TopicResult;

import java.util.List;

public class TopicAdapter extends BaseQuickAdapter<TopicResult.TopicBean, BaseViewHolder> {

    public TopicAdapter(int layoutResId, List<TopicResult.TopicBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, TopicResult.TopicBean item) {

        TextView mTvContent=holder.itemView.findViewById(R.id.tv_text);
        mTvContent.setText(item.labelName);
        // A true flag gives the blue background and false gives the white one. This is set on
        // every bind, so recycled rows follow the current item.
        mTvContent.setBackgroundResource(item.onClick? R.drawable.blue_radius2:R.drawable.white_radius2);
    }
}
