/*
 * Watches the decor view's visible frame on every global layout and sorts each height change into
 * keyboard show, hide or a smaller move. It stores a keyboard height in UserSession and calls the
 * listener. previousHeight and maxHeight persist between layouts, and maxHeight only grows. The
 * listener stays registered; rootView and globalLayoutListener let a caller remove it.
 */
package app.im.session;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import app.core.UserSession;
import app.common.util.CommonUtils;

/**
 * Compares each visible-frame height of the decor view with the previous one. Jumps larger than a
 * quarter of CommonUtils.getScreenHeight() count as the keyboard showing or hiding.
 */
public class KeyboardHeightMonitor {
    public View decorView;
    public int screenHeight;
    /**
     * 0 until the first layout, which only records the height and reports nothing.
     */
    public int previousHeight;
    public int maxHeight; // 记录最大高度
    public int threshold; // 键盘高度阈值
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /** The same view and listener as decorView and layoutListener, for callers that remove it. */
    public View rootView;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Called on the main thread from the layout listener; a change that matches no branch calls
     * nothing.
     */
    public interface KeyboardHeightListener {
        void onKeyboardHeightChanged(int height);

        void onKeyboardOffsetChanged(int scrollHeight, int scrollMaxHeight);

        void onKeyboardShown(int scrollHeight);
    }

    public KeyboardHeightMonitor(Activity activity, KeyboardHeightListener listener) {
        decorView = activity.getWindow().getDecorView();
        screenHeight = CommonUtils.getScreenHeight();
        threshold = screenHeight / 4; // 键盘高度超过屏幕1/4视为键盘显示
        layoutListener = () -> {

            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int currentHeight = rect.height();

            // 更新最大高度记录
            if (maxHeight < currentHeight) {
                maxHeight = currentHeight;

            }
            if (previousHeight == 0) {
                previousHeight = currentHeight;
                return;
            }

            if (previousHeight == currentHeight) {
                return; // 高度未变化
            }

            // 判断键盘是否显示或隐藏
            if (previousHeight - currentHeight > threshold) {
                UserSession.setSoftHei(previousHeight - currentHeight);
                if (listener != null) {
                    // 键盘显示
                    listener.onKeyboardShown(previousHeight - currentHeight);
                    // 计算偏移量
                    int scrollHeight = 0; // 键盘显示时，重置偏移量
                    int scrollMaxHeight = previousHeight - currentHeight;
                    // 调用偏移量变化回调（包含当前偏移和历史最大偏移）
                    listener.onKeyboardOffsetChanged(scrollHeight, scrollMaxHeight);
                }
            } else if (currentHeight - previousHeight > threshold) {
                UserSession.setSoftHei(previousHeight - currentHeight);
                if (listener != null) {
                    // 计算偏移量
                    int scrollHeight = currentHeight - previousHeight;
                    int scrollMaxHeight = 0;
                    listener.onKeyboardHeightChanged(scrollHeight);
                    listener.onKeyboardOffsetChanged(scrollHeight, scrollMaxHeight);
                    // 键盘隐藏
                }
            } else if (previousHeight - currentHeight > 0 && maxHeight - previousHeight > threshold) {
                // 键盘隐藏，且达到过最大高度（表示经历过键盘显示）
                UserSession.setSoftHei(maxHeight - currentHeight);
                if (listener != null) {
                    // 计算偏移量
                    int scrollHeight = maxHeight - previousHeight;
                    int scrollMaxHeight = maxHeight - currentHeight;
                    listener.onKeyboardOffsetChanged(scrollHeight, scrollMaxHeight);
                }
            } else if (currentHeight - previousHeight > 0 && (maxHeight - currentHeight) > threshold) {
                UserSession.setSoftHei(maxHeight - currentHeight);
                if (listener != null) {
                    // 计算偏移量
                    int scrollHeight = maxHeight - previousHeight;
                    int scrollMaxHeight = maxHeight - currentHeight;
                    listener.onKeyboardOffsetChanged(scrollHeight, scrollMaxHeight);
                }
            }

            // Reached after any change, whether or not a branch matched, so the next layout
            // compares against this height.
            previousHeight = currentHeight;
        };

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        rootView = decorView;
        globalLayoutListener = layoutListener;
    }

}
