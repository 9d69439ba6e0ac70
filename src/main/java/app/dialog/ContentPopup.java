/*
 * PopupWindow that sizes itself to its content, has a transparent background, closes on outside
 * touches and uses PopupAnimation. The content comes from inflateContent, which returns this so
 * calls can be chained. The constructor sets no content, so inflateContent must run before the
 * popup is shown.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;

import app.StyleIds;

/**
 * 展示自定义视图的PopView
 *
 */
public class ContentPopup extends PopupWindow {

    public View contentView;

    public ContentPopup() {
        //设置宽、高和背景色
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background drawable lets outside touches close the popup without drawing a
        // frame.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //将点击外部的区域设置为有效
        setOutsideTouchable(true);
        setTouchable(true);
        //设置弹出的动画效果
        setAnimationStyle(StyleIds.PopupAnimation);
    }


    public ContentPopup inflateContent(Context context, @LayoutRes int layoutRes) {
        // With a null root, the layout_* attributes on the layout's root are not applied, and the
        // popup's WRAP_CONTENT size decides instead.
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        //设置目标视图
        setContentView(contentView);
        return this;
    }

}
