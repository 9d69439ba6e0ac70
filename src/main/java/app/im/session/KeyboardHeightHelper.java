/*
 * Resizes an activity's content view when the soft keyboard shows or hides, driven by
 * KeyboardLayoutListener on each global layout.
 */
package app.im.session;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.common.util.ToastUtils;

/**
 * 键盘高度辅助类
 */
public class KeyboardHeightHelper  {
    /**
     * First child of android.R.id.content; its layout params must be FrameLayout.LayoutParams
     * because the constructor casts them.
     */
    public View contentView;
    /**
     * Set on the first layout to the content view's height and restored when the keyboard hides,
     * so it holds the full height, not a keyboard size.
     */
    public int keyboardHeight;
    public boolean firstLayout = true;
    public int lastVisibleHeight;  // 记录上次可见高度
    public FrameLayout.LayoutParams contentParams;
    public int statusBarHeight;

    public KeyboardHeightHelper(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new KeyboardLayoutListener(this));
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        statusBarHeight = ToastUtils.getStatusBarHeight();
    }

    /**
     * 调整页面布局以适配键盘
     */
    public final void adjustLayoutForKeyboard() {
        Rect visibleFrame = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleFrame);
        int visibleHeight = visibleFrame.bottom - visibleFrame.top;

        // 当可见高度发生变化时才调整布局
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            // Example: root 2400 px and visible 1400 px give a difference of 1000, above 600, so
            // the content height becomes 1400 plus the status bar height.
            int heightDiff = rootHeight - visibleHeight;


            // 键盘显示判断（差值大于屏幕高度的1/4视为键盘显示）
            if (heightDiff > rootHeight / 4) {
                int status_bar_height = statusBarHeight;
                // 方案：调整布局高度使其适配可视区域
                contentParams.height = rootHeight - heightDiff + status_bar_height;

            } else {

                // Restores the height captured on the first layout.
                contentParams.height = keyboardHeight;
            }

            // Without this the new height would not apply until some other layout pass.
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
