/*
 * Renders each AgeBean as a text cell and picks its background shape from its place in the list,
 * treating positions in groups of six. A list of six or fewer gets a left cap, plain middles and a
 * right cap. A longer list gets rounded corners at positions 0, 5 and the last item, and a
 * bottom-left corner on the first item of the final group. A selected item gets a filled shape
 * tinted by its color code, and an unselected one gets the matching stroked shape. A click reports
 * the bound position together with the adapter's category to the registered listener.
 */
package com.welviren.dating.adapter;

import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.AgeBean;

import java.util.List;

public class AgaAdapter extends BaseQuickAdapter<AgeBean, BaseViewHolder> {

    /**
     * Receives every cell click, so it must be set before any cell is clicked, because the click
     * lambda calls it without a null check.
     */
    public OnItemClickListener listener;
    /**
     * Holds the same list that is handed to the base adapter, and its size drives every shape
     * decision in convert.
     */
    public List data;
    /**
     * Passed back unchanged with every click, so one listener can tell which adapter the click
     * came from.
     */
    public int category;

    public AgaAdapter(int layoutResId,List<AgeBean> data,int category){
        super(layoutResId,data);
        this.data=data;
        this.category=category;
    }
    /**
     * Sets the text first, then resets the background on every bind, because a recycled view would
     * otherwise keep the previous item's shape and tint.
     */
    @Override
    public void convert(BaseViewHolder helper, AgeBean item) {
         TextView tvContent=helper.itemView.findViewById(R.id.tv_content);
         tvContent.setText(item.content);
         // The position is read once at bind time, and the click lambda reports that captured
         // value.
         int position=helper.getAdapterPosition();
         tvContent.setOnClickListener(v -> {
             listener.onItemClick(position,category);
         });
        // Six or fewer items form one group, so only the first and last positions get rounded
        // ends.
        if (data.size()<=6){
            if (position==0){
               if (item.select){
                   tvContent.setBackgroundResource(R.drawable.blue_radius_left);
                   // The shape just set is cast to GradientDrawable so its fill can be recoloured:
                   // color 0 gives the man color, 1 gives the women color and any other value
                   // gives the society color. The same mapping repeats in each selected branch
                   // below.
                   GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                   if (item.color==0){
                       gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                   }else if (item.color==1){
                       gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                   }else {
                       gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                   }
               }else {
                   tvContent.setBackgroundResource(R.drawable.white_stroke_radius_left);
               }
            }else if (position==data.size()-1){
                if (item.select){
                    tvContent.setBackgroundResource(R.drawable.blue_radius_right);
                    GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                    if (item.color==0){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                    }else if (item.color==1){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                    }else {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                    }
                }else {
                    tvContent.setBackgroundResource(R.drawable.white_stroke_radius_right);
                }
            }else {
                if (item.select){
                    tvContent.setBackgroundResource(R.drawable.blue_filling);
                    GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                    if (item.color==0){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                    }else if (item.color==1){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                    }else {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                    }
                }else {
                    tvContent.setBackgroundResource(R.drawable.white_stroke_top_right_bottom);
                }
            }
        }else {
            // More than six items: position 0 takes the top-left corner.
            if (position==0){
                if (item.select){
                    tvContent.setBackgroundResource(R.drawable.blue_radius_top_left);
                    GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                    if (item.color==0){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                    }else if (item.color==1){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                    }else {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                    }
                }else {
                    tvContent.setBackgroundResource(R.drawable.white_stroke_radius_top_left);
                }
            }else if (position==5){
                if (item.select){
                    tvContent.setBackgroundResource(R.drawable.blue_radius_top_right);
                    GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                    if (item.color==0){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                    }else if (item.color==1){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                    }else {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                    }
                }else {
                    tvContent.setBackgroundResource(R.drawable.white_stroke_radius_top_right);
                }
            }else if (position==data.size()-1){
                if (item.select){
                    tvContent.setBackgroundResource(R.drawable.blue_radius_bottom_right);
                    GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                    if (item.color==0){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                    }else if (item.color==1){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                    }else {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                    }
                }else {
                    tvContent.setBackgroundResource(R.drawable.white_stroke_bottom_right);
                }
            }else {
                if (item.select){
                    tvContent.setBackgroundResource(R.drawable.blue_filling);
                    GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                    if (item.color==0){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                    }else if (item.color==1){
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                    }else {
                        gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                    }
                }else {
                    tvContent.setBackgroundResource(R.drawable.white_stroke_top_right_bottom);
                }
            }
            // This check runs after the chain above and overrides whatever shape it set for the
            // position it picks. That position is the first index of the final group of six.
            if (data.size()%6==0){
                // A multiple of six has a full final group. With twelve items, position 12 - 6 = 6
                // gets the bottom-left corner.
                if (position==data.size()-6){
                    if (item.select){
                        tvContent.setBackgroundResource(R.drawable.blue_radius_bottom_left);
                        GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                        if (item.color==0){
                            gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                        }else if (item.color==1){
                            gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                        }else {
                            gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                        }
                    }else {
                        tvContent.setBackgroundResource(R.drawable.white_stroke_radius_bottom_left);
                    }
                }
            }else {
                // A partial final group starts at size minus the remainder. With ten items, 10 -
                // 10 % 6 = 6. With seven items, 7 - 1 = 6, which is also the last item, so it ends
                // up with the bottom-left shape instead of bottom-right.
                if ( position==data.size()-data.size()%6){
                    if (item.select){
                        tvContent.setBackgroundResource(R.drawable.blue_radius_bottom_left);
                        GradientDrawable gradientDrawable= (GradientDrawable) tvContent.getBackground();
                        if (item.color==0){
                            gradientDrawable.setColor(mContext.getResources().getColor(R.color.man));
                        }else if (item.color==1){
                            gradientDrawable.setColor(mContext.getResources().getColor(R.color.women));
                        }else {
                            gradientDrawable.setColor(mContext.getResources().getColor(R.color.society));
                        }
                    }else {
                        tvContent.setBackgroundResource(R.drawable.white_stroke_radius_bottom_left);
                    }
                }
            }
        }
    }

    /**
     * Receives the bound position and the adapter's category.
     */
    public interface OnItemClickListener{
        void onItemClick(int position, int category);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
