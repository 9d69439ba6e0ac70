/*
 * A LinearLayout that measures its children normally and then replaces its own measured height
 * with the value of ToastUtils.getBarHeight, so its height does not follow its content.
 */
package com.welviren.dating.component.measure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.util.ToastUtils;

public class UserInfoLinearLayout extends LinearLayout {

    public UserInfoLinearLayout(Context context) {
        super(context);
    }

    public UserInfoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserInfoLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling super first still measures the children before the height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int barHeight = ToastUtils.getBarHeight();
        setMeasuredDimension(widthMeasureSpec,barHeight);
    }
}
