/*
 * Binds one photo-list entry per row: the image or video cover URI goes into the Drawee view, and
 * the video marker shows only for entries whose type is 0.
 */
package com.welviren.dating.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.PhotoListBeanItem;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserPhotosItemAdapter extends BaseQuickAdapter<PhotoListBeanItem.PhotoListBeanItemItem, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, PhotoListBeanItem.PhotoListBeanItemItem item) {
        SimpleDraweeView sdvPic = helper.itemView.findViewById(R.id.sdv_pic);
        ImageView ivVideo = helper.itemView.findViewById(R.id.iv_video);
        // Type 0 shows the video marker; every other type hides it with GONE, so it takes no
        // layout space.
        ivVideo.setVisibility(item.type == 0 ? View.VISIBLE : View.GONE);
        sdvPic.setImageURI(Uri.parse(item.picVideo));
    }

    protected UserPhotosItemAdapter() {
        super(0);
    }
}
