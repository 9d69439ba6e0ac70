/*
 * Lays out children left to right and wraps to a new row when the next child, with its margins,
 * would pass the available width. onMeasure does all the placement: it measures the children,
 * walks them in order and stores each child's computed bounds as a Rect in the child's view tag.
 * onLayout then only reads those tags back and positions each child, so a measure pass must come
 * before each layout pass and the children's tags are taken over by this layout. The layout-params
 * overrides give every child MarginLayoutParams, so the margin reads in onMeasure succeed.
 */
package com.welviren.dating.component.flowlayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 *  自动换行布局控件
 */

public class FlowLayout extends ViewGroup {


    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // onMeasure reads each child's margins: children from XML, or added without margin params, get them.
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Rejecting other params makes addView convert them through generateLayoutParams(LayoutParams)
     * below, which keeps width and height but starts all margins at zero.
     */
    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override

    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Relies on onMeasure having stored a Rect tag on every current child; l, t, r and b go
        // unused because the stored Rects are already in this view's coordinates.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);    //获取下表位置的子控件
            Rect tag = (Rect) getChildAt(i).getTag(); //获取存储的子控件位置信息
            view.layout(tag.left, tag.top, tag.right, tag.bottom);  //定位子控件位置信息
        }
    }

    @Override

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);//启动子控件测量
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);//获取宽测量值
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);//获取宽测量模式
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);//获取高测量模式
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);//获取高测量值
        // 不限宽时一行放下全部子控件
        int width = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE : widthSize - this.getPaddingRight();//可用总宽尺寸
        int topLine = this.getPaddingTop();    //定行的全局变量
        int containWidth = this.getPaddingLeft();   //流式布局的全局叠加变量
        // Stays true only while every child fits in the first row; it decides below whether the
        // reported width is the content edge or the full available width.
        boolean appendRow = true;    //流式布局增加行的标识位
        int perRowHeight = 0;   //行控件中单个控件最大H值
        //遍历子控件，流水式定位
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = getChildAt(i); //获取下表位置的子控件
            int childMeasuredWidth = view.getMeasuredWidth();//获取子控件测量宽
            int childMeasuredHeight = view.getMeasuredHeight();//获取子控件测量高
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            int childTotalWidth = childMeasuredWidth + layoutParams.leftMargin + layoutParams.rightMargin;//宽总和包括左右margin
            int childTotalHeight = childMeasuredHeight + layoutParams.topMargin + layoutParams.bottomMargin;//高总和包括上下margin
            // Example: width 300, left padding 10, child widths with margins 100, 120 and 90 give
            // 110, then 230, then 230+90=320 > 300, so the third child starts a new row at x=10. A
            // first child wider than the row also lands here, but topLine grows by 0 because no
            // row height exists yet.
            if (containWidth + childTotalWidth > width) {//判断是否换行
                topLine += perRowHeight;
                containWidth = this.getPaddingLeft();
                // The new row's height starts from the wrapping child; the max on the next line
                // then tracks the tallest child in that row.
                perRowHeight = childTotalHeight;
                appendRow = false;
            }
            perRowHeight = Math.max(perRowHeight, childTotalHeight);//获取行内最大高
            containWidth += childTotalWidth;
            //存储每个子控件的Rect信息
            view.setTag(new Rect(containWidth - childTotalWidth + layoutParams.leftMargin, topLine + layoutParams.topMargin, containWidth - layoutParams.rightMargin, topLine + childTotalHeight - layoutParams.bottomMargin));

        }

        Map<String, Integer> map = new HashMap<>();
        //填充布局高宽信息
        if (appendRow) {
            map.put("allChildWidth", containWidth);
        } else {  //填充满布局
            map.put("allChildWidth", width);
        }
        // Last row's top plus its tallest child, plus bottom padding.
        map.put("allChildHeight", topLine + perRowHeight + this.getPaddingBottom());
        int layoutWidth = 0, layoutHeight = 0;
        if (widthMode == MeasureSpec.EXACTLY) {
            layoutWidth = widthSize;
        } else {//AT_MOST or UNSPECIFIED
            layoutWidth = map.get("allChildWidth");
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            layoutHeight = heightSize;
        } else {//AT_MOST or UNSPECIFIED
            layoutHeight = map.get("allChildHeight");
        }
        setMeasuredDimension(layoutWidth, layoutHeight);
    }

}
