/*
 * Binds a CommonItemBean's icon and title into a clickable row. A click compares the item's title
 * with fixed strings. When the first check matches, the stored id read through SpHelper is
 * compared with userId: a match routes to the user detail screen, and otherwise it routes to the
 * person detail screen, both carrying userId. A second title check can show a toast.
 */
package com.welviren.dating.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welviren.dating.R;
import com.welviren.dating.model.CommonItemBean;

import app.common.util.SpHelper;
import app.common.util.ToastUtils;

public class CommonItemAdapter extends BaseQuickAdapter<CommonItemBean,BaseViewHolder> {
    /**
     * Must be set before rows are clicked, because it is sent as the id extra on both routes and
     * compared against the stored id.
     */
    public String userId;

    @Override
    public void convert(BaseViewHolder helper, CommonItemBean item) {
        ImageView mIvLeftIcon=helper.itemView.findViewById(R.id.iv_left_icon);
        TextView mTvTitle=helper.itemView.findViewById(R.id.tv_title);
        ConstraintLayout mClCommonItem=helper.itemView.findViewById(R.id.cl_common_item);
        mIvLeftIcon.setImageResource(item.imageRes);
        mTvTitle.setText(item.title);
        mClCommonItem.setOnClickListener(v->{
            if (item.title.equals("")){
                String my_id= SpHelper.getInstance().getStringOrNull(helper.itemView.getContext(),"");
                // Equal ids choose the user detail route, and different ids choose the person
                // detail route.
                if (my_id.equals(userId)){
                    ARouter.getInstance().build("/com/user_detail").withString("",userId).withString("id", userId).navigation();
                }else {
                    ARouter.getInstance().build("/com/user_person_detail").withString("",userId).withString("id", userId).navigation();
                }
            }
            if (item.title.equals("")){
                ToastUtils.show("");
            }
        });

    }

    /**
     * Only subclasses or classes in this package can create this adapter.
     */
    protected CommonItemAdapter() {
        super(0);
    }
}
