/*
 * A LinearLayout that lets the superclass measure its children, then replaces its own measured
 * height with the value ToastUtils.getBarHeight returns plus 20dp converted to pixels by
 * BarUtils.dp2px.
 */
package com.welviren.dating.component.measure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.util.BarUtils;

import app.common.util.ToastUtils;

public class MapControllerLinearLayout extends LinearLayout {

    public MapControllerLinearLayout(Context context) {
        super(context);
    }

    public MapControllerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapControllerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call is still needed so that the children get measured before the size is
        // replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int barHeight = ToastUtils.getBarHeight();
        setMeasuredDimension(widthMeasureSpec,barHeight+ BarUtils.dp2px(20));
    }
}
