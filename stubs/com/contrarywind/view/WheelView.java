// Stand-in for Android-PickerView's wheel (com.contrarywind:wheelview is served only from
// JCenter): a vertical list of the adapter's items with the current one in the middle between two
// divider lines; dragging moves the list and it settles on the nearest item.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Items are drawn flat and at one size, where the library's wheel draws them round a curved drum.
 * A drag only changes scrollOffset, which is clamped so that the first or last item can reach the
 * middle and go no further.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;

    @SuppressWarnings("rawtypes")
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private float scrollOffset;
    private float downY;
    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outPaint.setTextAlign(Paint.Align.CENTER);
        centerPaint.setColor(0xFF2A2A2A);
        outPaint.setColor(0xFFA8A8A8);
        dividerPaint.setColor(0xFFD5D5D5);
        dividerPaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        setTextSize(18);
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scrollOffset = 0;
        if (currentItem >= getItemsCount()) {
            currentItem = Math.max(0, getItemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    @SuppressWarnings("rawtypes")
    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        int count = getItemsCount();
        this.currentItem = count == 0 ? 0 : Math.max(0, Math.min(currentItem, count - 1));
        scrollOffset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics());
        centerPaint.setTextSize(px);
        outPaint.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        centerPaint.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        outPaint.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        dividerPaint.setColor(color);
        invalidate();
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private String textAt(int index) {
        Object item = adapter.getItem(index);
        if (item == null) {
            return "";
        }
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        return item.toString();
    }

    private float itemHeight() {
        return centerPaint.getTextSize() * 2.2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS);
        float widest = 0;
        for (int i = 0; i < getItemsCount(); i++) {
            widest = Math.max(widest, centerPaint.measureText(textAt(i)));
        }
        int width = (int) (widest + centerPaint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, dividerPaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, dividerPaint);
        int count = getItemsCount();
        int shift = Math.round(scrollOffset / itemHeight);
        for (int i = -VISIBLE_ITEMS; i <= VISIBLE_ITEMS; i++) {
            int index = currentItem + shift + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + (index - currentItem) * itemHeight - scrollOffset;
            Paint paint = Math.abs(y - centerY) < itemHeight / 2 ? centerPaint : outPaint;
            canvas.drawText(textAt(index), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getItemsCount();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float itemHeight = itemHeight();
                float offset = downY - event.getY();
                float min = -currentItem * itemHeight;
                float max = (count - 1 - currentItem) * itemHeight;
                scrollOffset = Math.max(min, Math.min(max, offset));
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float itemHeight = itemHeight();
                float offset = scrollOffset;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(downY - event.getY()) < itemHeight / 4) {
                    // a tap above or below the middle moves one item that way
                    offset = (event.getY() - getHeight() / 2f);
                }
                // On release the wheel snaps straight to the nearest item, with no fling to carry
                // it on as the library's wheel has. From item 3, a drag of 1.4 item heights rounds
                // to item 4. The listener hears only of a changed index.
                int target = currentItem + Math.round(offset / itemHeight);
                int before = currentItem;
                setCurrentItem(target);
                if (currentItem != before && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
