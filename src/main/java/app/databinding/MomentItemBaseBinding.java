/*
 * Abstract data-binding base for a moment list item. Its constructor accepts four
 * SimpleDraweeViews, three LinearLayouts and four TextViews alongside the binding component, root
 * and observed-field count, and passes those last three to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class MomentItemBaseBinding extends ViewDataBinding {

    public MomentItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            SimpleDraweeView ivFour, SimpleDraweeView ivOne, SimpleDraweeView ivThree,
            SimpleDraweeView ivTwo, LinearLayout llPic, LinearLayout llPicBottom,
            LinearLayout llPicTop, TextView tvContent, TextView tvMonth, TextView tvPicNum,
            TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
    }

}
