/*
 * Placeholder for empty lists: a centered frame holding one TextView whose icon sits above its
 * text, starting with a small default icon and the empty-state string. The setters return this so
 * callers can chain them.
 */
package com.welviren.dating.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welviren.dating.R;
import app.binding.DrawableIds;

public class EmptyView extends FrameLayout {
    public TextView emptyTextView;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyTextView = new TextView(context);
        emptyTextView.setTextColor(ContextCompat.getColor(context, R.color.text_main4_color));
        // The single-argument setTextSize uses scaled pixels, so this is 12sp.
        emptyTextView.setTextSize(12);
        emptyTextView.setText(R.string.empty);
        emptyTextView.setGravity(Gravity.CENTER);

        setIcon(DrawableIds.icon_default_small);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        addView(emptyTextView, layoutParams);

    }

    public EmptyView setEmptyText(String text) {
        emptyTextView.setText(text);
        return this;
    }

    public EmptyView setIcon(int resId) {
        // Sets only the top compound drawable, at its intrinsic size, and clears the other three
        // sides.
        emptyTextView.setCompoundDrawablesWithIntrinsicBounds(null,
                getResources().getDrawable(resId), null, null);
        return this;
    }
}
