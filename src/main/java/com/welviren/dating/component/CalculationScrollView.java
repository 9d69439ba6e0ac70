/*
 * Behaves as a plain ScrollView: onScrollChanged only defers to the superclass, both listener
 * interfaces declare no methods, and setMOnScrollListener and setAlphaChange keep nothing, so a
 * listener passed to them receives no calls.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CalculationScrollView extends ScrollView {

    public CalculationScrollView(Context context) {
        super(context);
    }

    public CalculationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalculationScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnScrollListener {

    }

    public void setMOnScrollListener(OnScrollListener mOnScrollListener) {
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public interface OnAlphaChangeListener {

    }

    public void setAlphaChange(OnAlphaChangeListener listener) {
    }

}
