/*
 * Binds a FriendBean.FriendBeanItem into a round avatar cell. The background circle is colored by
 * gender, the avatar is loaded in one of two ways depending on whether it is a gif, and a
 * membership grade badge is shown unless the grade is 0.
 */
package com.welviren.dating.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.FriendBean;
import com.facebook.drawee.view.SimpleDraweeView;

import app.core.UserSession;

import java.util.List;

public class MapSelectedUserAdapter extends BaseQuickAdapter<FriendBean.FriendBeanItem, BaseViewHolder> {
    public MapSelectedUserAdapter(int layoutResId, List<FriendBean.FriendBeanItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FriendBean.FriendBeanItem item) {

        ConstraintLayout rlBg=holder.itemView.findViewById(R.id.rl_bg);
        SimpleDraweeView mSdvHeader=holder.itemView.findViewById(R.id.sdv_header);
        ImageView mIvGrade=holder.itemView.findViewById(R.id.iv_grade);
         // The badge is made visible again on every bind, because grade 0 hides it and the view
         // may be recycled.
         mIvGrade.setVisibility(View.VISIBLE);
        // The int gender is turned into text for the switch, so 1 becomes "1".
        rlBg.setBackgroundResource(getGenderBackground(item.gender+""));
        String avatar = item.avatar;
        // The avatar must not be null here. Gif URLs go through CommonUtils.loadImage at a 41dp
        // square, and other URLs are set directly on the drawee.
        if (avatar.contains(".gif")){
            CommonUtils.loadImage(mContext, item.avatar, mSdvHeader,
                    CommonUtils.dp2px(41.0F), CommonUtils.dp2px(41.0F));
        }else {
            mSdvHeader.setImageURI(Uri.parse(item.avatar));
        }
        int membershipGrade = item.membershipGrade;
        if (membershipGrade == 0){
            mIvGrade.setVisibility(View.GONE);
        }else {
            mIvGrade.setImageResource(UserSession.getGradeIcon(membershipGrade));
        }
    }

    /**
     * "1" gives the blue circle, "2" gives the red circle, and any other value, including an
     * unknown code, gives the green circle.
     */
    public int getGenderBackground(String gender){
        switch (gender){
            case "1":
                return R.drawable.blue_circle;
            case "2":
                return R.drawable.red_circle;
            default:
                return R.drawable.green_circle;
        }
    }
}
