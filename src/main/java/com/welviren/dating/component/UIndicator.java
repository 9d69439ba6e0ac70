/*
 * updateIndicator sets the page count and the highlighted page and redraws, and onPageSelected
 * moves the highlight afterwards. onDraw splits the inner width into count equal bars with fully
 * rounded ends, separated by 4 dp gaps. It paints only when there are at least two pages.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A page indicator of bars, one per page, the current one bright; out-of-range pages are ignored. */
public class UIndicator extends View {
    public int count;
    public int currPosition;
    public int selectedColor = Color.WHITE;
    public int normalColor = Color.parseColor("#66FFFFFF");
    public Paint paint;
    public RectF rect = new RectF();

    public UIndicator(Context context) {
        this(context, null);
    }

    public UIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
    }

    /** Sets the number of pages and the page shown. */
    public void updateIndicator(int count, int position) {
        // A negative count is treated as 0, and a position outside 0 to count minus 1 resets to 0.
        this.count = Math.max(count, 0);
        this.currPosition = position >= 0 && position < this.count ? position : 0;
        invalidate();
    }

    public int getCurrPosition() {
        return currPosition;
    }

    public void onPageSelected(int position) {
        // Unlike updateIndicator, an out-of-range page leaves the current highlight unchanged.
        if (position < 0 || position >= count) {
            return;
        }
        currPosition = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (count <= 1) {
            return;
        }
        float gap = getResources().getDisplayMetrics().density * 4;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // E.g. a width of 100 px at density 2 gives gaps of 8. Three bars are then (100 - 16) / 3
        // = 28 wide, starting at 0, 36 and 72 past the padding.
        float barWidth = (width - gap * (count - 1)) / count;
        float radius = height / 2f;
        for (int i = 0; i < count; i++) {
            float left = getPaddingLeft() + i * (barWidth + gap);
            rect.set(left, getPaddingTop(), left + barWidth, getPaddingTop() + height);
            paint.setColor(i == currPosition ? selectedColor : normalColor);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
