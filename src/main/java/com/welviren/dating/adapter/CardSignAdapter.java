/*
 * Shows each Hobbies entry as an image with its label name, and uses a translucent placeholder for
 * entries that have no id.
 */
package com.welviren.dating.adapter;

import android.widget.TextView;

import app.common.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.Hobbies;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CardSignAdapter extends BaseQuickAdapter<Hobbies, BaseViewHolder> {
    
    public CardSignAdapter(int layoutResId, List<Hobbies> data) {
        super(layoutResId,data);
    }

    @Override
    public void convert(BaseViewHolder holder, Hobbies item) {
        SimpleDraweeView mSdvPic=holder.itemView.findViewById(R.id.sdv_pic);
        TextView mTvName=holder.itemView.findViewById(R.id.tv_name);
        // Entries without id content get only the translucent image, and the name text is not set
        // in this branch.
        if (!CommonUtils.hasContent(item.id)){
            mSdvPic.setImageResource(R.drawable.translucent);
        }else {
            mSdvPic.setImageURI(item.image);
            mTvName.setText(item.labelName);
        }
    }
}
