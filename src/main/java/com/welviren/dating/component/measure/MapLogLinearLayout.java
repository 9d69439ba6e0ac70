/*
 * A LinearLayout whose measured height is set, after normal measuring, to the screen value
 * BarUtils.getScreenSize returns for argument 1 minus ToastUtils.getBarHeight and 20dp. Its height
 * and MapControllerLinearLayout's therefore add up to that screen value.
 */
package com.welviren.dating.component.measure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.common.util.BarUtils;

import app.common.util.ToastUtils;

public class MapLogLinearLayout extends LinearLayout {

    /**
     * Only the two- and three-argument constructors set this; onMeasure passes it to
     * BarUtils.getScreenSize.
     */
    public Context context;

    public MapLogLinearLayout(Context context) {
        super(context);
    }

    public MapLogLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public MapLogLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int screenHeight = BarUtils.getScreenSize(context,1);
        int barHeight = ToastUtils.getBarHeight();
        setMeasuredDimension(widthMeasureSpec,screenHeight-barHeight- BarUtils.dp2px(20));
    }
}
