/*
 * Binds a LogBean.LogBeanItem into a row with its text, a day and month taken from a date string,
 * and a grid of up to four pictures with a count label. Every bind first resets the text
 * background, the time and month labels and the picture visibility, so a recycled row shows
 * nothing from the item it held before. formatDate turns the raw date into either a fixed string
 * or its first 11 characters, and convert slices that result into day and month.
 */
package com.welviren.dating.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.util.CommonUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.LogBean;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class LogAdapter extends BaseQuickAdapter<LogBean.LogBeanItem, BaseViewHolder> {

    public LogAdapter(int layoutResId, List<LogBean.LogBeanItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, LogBean.LogBeanItem item) {
        LinearLayout  mLlPic=holder.itemView.findViewById(R.id.ll_pic);
        TextView mTvTime=holder.itemView.findViewById(R.id.tv_time);
        TextView mTvMonth=holder.itemView.findViewById(R.id.tv_month);
        SimpleDraweeView mIvOne=holder.itemView.findViewById(R.id.iv_one);
        SimpleDraweeView mIvTwo=holder.itemView.findViewById(R.id.iv_two);
        LinearLayout  mLlPicBottom=holder.itemView.findViewById(R.id.ll_pic_bottom);
        SimpleDraweeView mIvThree=holder.itemView.findViewById(R.id.iv_three);
        SimpleDraweeView mIvFour=holder.itemView.findViewById(R.id.iv_four);
        TextView mTvContent=holder.itemView.findViewById(R.id.tv_content);
        TextView  mTvPicNum=holder.itemView.findViewById(R.id.tv_pic_num);
        mTvContent.setText(item.personalInformation);
        // Starts from the translucent background, and this is replaced below when the item has no
        // pictures.
        mTvContent.setBackgroundResource(R.drawable.translucent);
        // Both labels are cleared first, so an item whose date yields no content leaves them
        // empty.
        mTvTime.setText("");
        mTvMonth.setText("");
        String date = formatDate(item.lastModifiedDateL);
        if (CommonUtils.hasContent(date)){
            if (date.equals("")){
                mTvTime.setText(date);
            }else {
                // For text in yyyy-MM-dd form, indexes 8 to 10 hold the day and indexes 5 to 8
                // hold the month digits plus the separator after them. A string shorter than 10
                // characters makes substring throw.
                mTvTime.setText(date.substring(8,10));
                mTvMonth.setText(date.substring(5,8));
            }

        }
        // A null or empty picture array hides the grid and gives the text a gray rounded
        // background instead.
        if (item.personalImagesList == null||item.personalImagesList.length==0){
            mLlPic.setVisibility(View.GONE);
            mTvContent.setBackgroundResource(R.drawable.gray_radius2);
        }else {
            mLlPic.setVisibility(View.VISIBLE);
            // a recycled row may have hidden these for fewer pictures
            mLlPicBottom.setVisibility(View.VISIBLE);
            mIvTwo.setVisibility(View.VISIBLE);
            mIvFour.setVisibility(View.VISIBLE);
            // The label shows the full picture count, even when only four pictures are displayed.
            mTvPicNum.setText("" + item.personalImagesList.length + "");
            // More than four pictures still fills only the four slots. For example, seven pictures
            // shows the first four with the count 7.
            if (item.personalImagesList.length>4){
                mIvOne.setImageURI(Uri.parse(item.personalImagesList[0]));
                mIvTwo.setImageURI(Uri.parse(item.personalImagesList[1]));
                mIvThree.setImageURI(Uri.parse(item.personalImagesList[2]));
                mIvFour.setImageURI(Uri.parse(item.personalImagesList[3]));
            }else {
                switch (item.personalImagesList.length){
                    // A single picture hides the bottom row and the second slot, leaving only the
                    // first slot.
                    case 1:
                        mLlPicBottom.setVisibility(View.GONE);
                        mIvTwo.setVisibility(View.GONE);
                        mIvOne.setImageURI(Uri.parse(item.personalImagesList[0]));
                        break;
                    case 2:
                        mLlPicBottom.setVisibility(View.GONE);
                        mIvOne.setImageURI(Uri.parse(item.personalImagesList[0]));
                        mIvTwo.setImageURI(Uri.parse(item.personalImagesList[1]));
                        break;
                    // Three pictures keep the bottom row for the third slot and hide the fourth
                    // slot.
                    case 3:
                        mIvOne.setImageURI(Uri.parse(item.personalImagesList[0]));
                        mIvTwo.setImageURI(Uri.parse(item.personalImagesList[1]));
                        mIvThree.setImageURI(Uri.parse(item.personalImagesList[2]));
                        mIvFour.setVisibility(View.GONE);
                        break;
                    case 4:
                        mIvOne.setImageURI(Uri.parse(item.personalImagesList[0]));
                        mIvTwo.setImageURI(Uri.parse(item.personalImagesList[1]));
                        mIvThree.setImageURI(Uri.parse(item.personalImagesList[2]));
                        mIvFour.setImageURI(Uri.parse(item.personalImagesList[3]));
                        break;
                }
            }
        }
    }

    /**
     * Compares the first 11 characters of date with the current time formatted by sdf. A match
     * returns one fixed string, and a mismatch returns those 11 characters. Input without content
     * returns the other fixed string, and input shorter than 11 characters makes substring throw.
     */
    public String formatDate(String date){
         if (CommonUtils.hasContent(date)){
             SimpleDateFormat sdf =new SimpleDateFormat("");
             String format = sdf.format(new Date());
            if (date.substring(0,11).equals(format)){
               return "";
            }
            return date.substring(0,11);
         }
        return "";
    }
}
