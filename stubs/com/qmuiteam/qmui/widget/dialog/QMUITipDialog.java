// Stand-in for QMUI 1.x's tip dialog (the 1.x artifact is not served; 2.0.1's, which is, takes its
// sizes, colours, background and icons from QMUI's theme, so under the app's theme it shows an
// empty box): only the members this app calls. It shows a spinner or an icon for the icon type
// above the tip word.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        public static final int ICON_TYPE_NOTHING = 0;
        public static final int ICON_TYPE_LOADING = 1;
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;
        public static final int ICON_TYPE_INFO = 4;

        private int mCurrentIconType = ICON_TYPE_NOTHING;
        private final Context mContext;
        private CharSequence mTipWord;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mCurrentIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            float density = mContext.getResources().getDisplayMetrics().density;
            int padding = (int) (16 * density);

            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            content.setGravity(Gravity.CENTER_HORIZONTAL);
            content.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            // A fixed translucent black box with 12 dp corners, where QMUI draws its own tip
            // background.
            background.setColor(0xC0000000);
            background.setCornerRadius(12 * density);
            content.setBackground(background);

            if (mCurrentIconType == ICON_TYPE_LOADING) {
                content.addView(new ProgressBar(mContext), wrap());
            } else if (mCurrentIconType == ICON_TYPE_SUCCESS || mCurrentIconType == ICON_TYPE_FAIL
                    || mCurrentIconType == ICON_TYPE_INFO) {
                ImageView icon = new ImageView(mContext);
                // Stock Android drawables stand in for QMUI's own success, fail and info icons.
                icon.setImageResource(mCurrentIconType == ICON_TYPE_SUCCESS
                        ? android.R.drawable.checkbox_on_background
                        : mCurrentIconType == ICON_TYPE_FAIL
                        ? android.R.drawable.ic_delete
                        : android.R.drawable.ic_dialog_info);
                content.addView(icon, wrap());
            }
            if (mTipWord != null && mTipWord.length() > 0) {
                TextView tip = new TextView(mContext);
                tip.setText(mTipWord);
                tip.setTextColor(Color.WHITE);
                tip.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = wrap();
                if (content.getChildCount() > 0) {
                    params.topMargin = (int) (12 * density);
                }
                content.addView(tip, params);
            }
            dialog.setContentView(content);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            return dialog;
        }

        private static LinearLayout.LayoutParams wrap() {
            return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
