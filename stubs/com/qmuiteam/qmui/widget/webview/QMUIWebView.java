// Stand-in for QMUI 1.x's web view (the 1.x artifact is not served; 2.0.1's runs here, but comes in
// one AAR with 2.0.1's tip dialog, which can't show under the app's theme and would stand twice
// beside that stand-in): the app only uses the WebView methods it inherits.
package com.qmuiteam.qmui.widget.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * No members beyond WebView's; QMUI's additions to the class are absent.
 */
public class QMUIWebView extends WebView {
    public QMUIWebView(Context context) {
        super(context);
    }

    public QMUIWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QMUIWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
