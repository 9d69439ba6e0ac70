/*
 * ViewPager whose swiping can be switched off with noScroll, while page changes made in code
 * through setCurrentItem keep working.
 */
package com.welviren.dating.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {
    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 是否禁止滑动
    public boolean noScroll = false;

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }


    /**
     * 设置当前内容页
     *
     * @param item 当前内容页
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch stream to the child pages, so a horizontal drag never
        // turns into a page swipe.
        if (noScroll) {
            // 不拦截任何事件
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * 通过重写这个事件拦截（防止滑动）
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also reports the event as unhandled, so it travels up to the parent
        // instead of being consumed by the pager.
        if (noScroll) {
            // 不处理任何事件
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }
}
