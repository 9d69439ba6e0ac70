// Stand-in for igalata's Bubble-Picker view (served only from JitPack; the real one renders with
// OpenGL): only the members this app calls. It lays the adapter's items out as round labels in
// rows; a tap selects or deselects a bubble and tells the listener.
package com.igalata.bubblepicker.rendering;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.igalata.bubblepicker.BubblePickerListener;
import com.igalata.bubblepicker.adapter.BubblePickerAdapter;
import com.igalata.bubblepicker.model.PickerItem;

/**
 * Bubbles keep the adapter's order, starting at the top-left corner, and nothing pulls them toward
 * the middle as the library's physics does. A tap flips the item's own isSelected and re-measures
 * the view, so at bubbleSize 50 a bubble grows from 80 dp to 96 dp.
 */
public class BubblePicker extends ViewGroup {
    private BubblePickerAdapter adapter;
    private BubblePickerListener listener;
    private int bubbleSize = 50;

    public BubblePicker(Context context) {
        this(context, null);
    }

    public BubblePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BubblePickerAdapter adapter) {
        this.adapter = adapter;
        rebuild();
    }

    public void setListener(BubblePickerListener listener) {
        this.listener = listener;
    }

    /** 1..100, as in the real picker: larger values give larger bubbles. */
    public void setBubbleSize(int bubbleSize) {
        this.bubbleSize = Math.max(1, Math.min(100, bubbleSize));
        requestLayout();
    }

    /** The real picker's bubbles then skip their float to the middle; here they never float. */
    public void setCenterImmediately(boolean centerImmediately) {
    }

    /** Lifecycle hook of the real (OpenGL) picker; nothing runs in the background here. */
    public void onPause() {
    }

    /** Lifecycle hook of the real (OpenGL) picker; nothing runs in the background here. */
    public void onResume() {
    }

    private void rebuild() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getTotalCount(); i++) {
            final PickerItem item = adapter.getItem(i);
            final TextView bubble = new TextView(getContext());
            bubble.setGravity(Gravity.CENTER);
            bubble.setMaxLines(2);
            bubble.setText(item.getTitle());
            bubble.setTextColor(item.getTextColor() != null ? item.getTextColor() : Color.WHITE);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize() / 3f);
            bubble.setTag(item);
            bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean selected = !item.isSelected();
                    item.setSelected(selected);
                    style(bubble, item);
                    requestLayout();
                    if (listener != null) {
                        if (selected) {
                            listener.onBubbleSelected(item);
                        } else {
                            listener.onBubbleDeselected(item);
                        }
                    }
                }
            });
            style(bubble, item);
            addView(bubble);
        }
    }

    private void style(TextView bubble, PickerItem item) {
        bubble.setSelected(item.isSelected());
        bubble.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        Drawable image = item.getBackgroundImage();
        if (item.isSelected() && image != null) {
            bubble.setBackground(image);
        } else {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            int color = item.getColor() != null ? item.getColor() : Color.GRAY;
            circle.setColor(color);
            if (item.isSelected()) {
                circle.setStroke((int) (3 * getResources().getDisplayMetrics().density), Color.WHITE);
            }
            bubble.setBackground(circle);
        }
    }

    private int diameter(PickerItem item) {
        float density = getResources().getDisplayMetrics().density;
        float base = (48 + bubbleSize * 0.64f) * density;
        return (int) (item.isSelected() ? base * 1.2f : base);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int rowWidth = 0;
        int rowHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = diameter((PickerItem) child.getTag());
            int spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
            child.measure(spec, spec);
            if (rowWidth > 0 && rowWidth + size > maxWidth) {
                height += rowHeight;
                rowWidth = 0;
                rowHeight = 0;
            }
            rowWidth += size;
            rowHeight = Math.max(rowHeight, size);
            usedWidth = Math.max(usedWidth, rowWidth);
        }
        height += rowHeight;
        int width = maxWidth == Integer.MAX_VALUE ? usedWidth : maxWidth;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int size = child.getMeasuredWidth();
            if (x > 0 && x + size > width) {
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            child.layout(x, y, x + size, y + size);
            x += size;
            rowHeight = Math.max(rowHeight, size);
        }
    }
}
