/*
 * Binds AMap Markers into avatar cells, reading all of the data from each marker's comma-separated
 * snippet. A snippet with exactly five fields uses the big layout and any other count uses the
 * small one. Both layouts are filled by bindMarker from the same fields: index 1 is the avatar
 * URL, index 2 is the circle color code and index 3 is the grade text. The snippet must therefore
 * have at least four fields, or indexing throws.
 */
package com.welviren.dating.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.util.CommonUtils;

import com.amap.api.maps.model.Marker;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.facebook.drawee.view.SimpleDraweeView;

import app.core.UserSession;

import java.util.List;

public class MapUserAdapter  extends BaseQuickAdapter<Marker, BaseViewHolder> {

    public MapUserAdapter(int layoutResId, List<Marker> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Marker item) {
        ConstraintLayout rlBg=holder.itemView.findViewById(R.id.rl_bg);
        SimpleDraweeView mSdvHeader=holder.itemView.findViewById(R.id.sdv_header);
        ImageView mIvGrade=holder.itemView.findViewById(R.id.iv_grade);
        ConstraintLayout rlBgBig=holder.itemView.findViewById(R.id.rl_bg_big);
        SimpleDraweeView mSdvHeaderBig=holder.itemView.findViewById(R.id.sdv_header_big);
        ImageView mIvGradeBig=holder.itemView.findViewById(R.id.iv_grade_big);
        // Both layouts are shown again before one is hidden, because a recycled row may have
        // hidden either.
        rlBg.setVisibility(View.VISIBLE);
        rlBgBig.setVisibility(View.VISIBLE);
        String itemSnippet = item.getSnippet();
        String[] split = itemSnippet.split(",");
        // For example, "a,b,c,d,e" splits into five parts and selects the big layout, while a
        // four-part snippet selects the small one.
        if (split.length == 5){
            rlBg.setVisibility(View.GONE);
            bindMarker(mSdvHeaderBig,rlBgBig,mIvGradeBig,item);
        }else {
            rlBgBig.setVisibility(View.GONE);
            bindMarker(mSdvHeader,rlBg,mIvGrade,item);
        }
    }

    /**
     * Re-splits the snippet on each field access, so every read uses the marker's current snippet.
     */
    public void bindMarker(SimpleDraweeView mSdvHeader, ConstraintLayout rlBg, ImageView mIvGrade, Marker item){
        rlBg.setBackgroundResource(getGradeBackground(item.getSnippet().split(",")[2]));
        mIvGrade.setVisibility(View.VISIBLE);
        if (item.getSnippet().split(",")[1].contains(".gif")){
            CommonUtils.loadImage(mContext, item.getSnippet().split(",")[1], mSdvHeader,
                    CommonUtils.dp2px(41.0F), CommonUtils.dp2px(41.0F));
        }else {
            mSdvHeader.setImageURI(item.getSnippet().split(",")[1]);
        }
        // A grade text of exactly "0" hides the badge, and any other text is mapped to an icon by
        // UserSession.
        if (item.getSnippet().split(",")[3].equals("0")){
            mIvGrade.setVisibility(View.GONE);
        }else {
            mIvGrade.setImageResource(UserSession.getGradeIconByText(item.getSnippet().split(",")[3]));
        }
    }
    /**
     * Switches on snippet field 2: "1" gives blue, "2" gives red, and anything else gives green.
     */
    public int getGradeBackground(String gender){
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
