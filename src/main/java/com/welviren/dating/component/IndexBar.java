/*
 * Draws a vertical column of index entries and turns touches on it into selection callbacks. Each
 * entry is drawn as text, except a digit string longer than one character, which onDraw loads as a
 * bitmap resource id. onMeasure sizes the bar from text bounds, and onSizeChanged splits the
 * padded height into equal rows stored in itemHeight. onDraw and handleTouch both use that row
 * height to map between entries and y positions. Touches go to a GestureDetector, and onTouchEvent
 * also passes release and cancel events to handleTouch, which sets selectedIndex, redraws and
 * reports to the listener.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;
import app.ui.listener.IndexBarGestureListener;
import app.home.IndexBarListener;

import java.util.Arrays;
import java.util.List;

public class IndexBar extends View {

    public int itemHeight;
    public int itemPadding;
    public OnIndexSelectListener pressedListener;
    /**
     * Row that is currently highlighted; -1 means none. handleTouch resets it to -1 on every call
     * before it picks a row.
     */
    public int selectedIndex = -1;
    public int hideDelay = 700;
    public List<String> indexList;
    public Paint textPaint;
    public Paint bitmapPaint;
    public Paint circlePaint;
    public int viewHeight;
    public int viewWidth;
    public GestureDetector gestureDetector;

    static {
        Color.parseColor("#FF909090");
    }

    public static int selectedColor = Color.parseColor("#FF25AEBF");
    public static int defaultTextColor = Color.parseColor("#FF858585");
    public static int textSize = 12;//sp
    /**
     * Default entries, used until setIndexData supplies a list. onDraw draws the multi-digit
     * strings as icons and the rest as text.
     */
    public static String[] indexTitles = new String[]{"2131558464", "2131558463", "E", "F", "G", "H", "I", "E", "F", "G", "H", "I",
            "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#", "2131558462"};

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
        // Extra height per row, 12 points converted to pixels. onMeasure adds it only when the
        // height spec is AT_MOST.
        itemPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 12, getResources().getDisplayMetrics());
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSizePx);
        textPaint.setColor(defaultTextColor);
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(selectedColor);
        bitmapPaint = new Paint();
        indexList = Arrays.asList(indexTitles);
        gestureDetector = new GestureDetector(context, new IndexBarGestureListener(this));

    }

    public static void touchAt(IndexBar bar, MotionEvent event, int motionAction) {
        bar.handleTouch(event, motionAction);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int y = getPaddingTop();
        for (int i = 0; i < indexList.size(); i++) {
            String index = indexList.get(i);
            // 多位纯数字的索引是图标资源id
            boolean isIcon = TextUtils.isDigitsOnly(index) && index.length() > 1;
            // Only the selected row gets the circle and white text. textPaint is shared, so its
            // colour is set again for every row before drawing.
            if (selectedIndex == i) {
                if (!isIcon) {
                    // The radius is the smaller of half the row height and half the width, less
                    // one pixel, so the circle fits both ways; itemHeight 41 and width 30 give
                    // min(20, 14) = 14.
                    int minRadius =  (itemHeight - 1) / 2;
                    int minRadius1 =viewWidth / 2 - 1;
                    int measuredWidth = viewWidth / 2;
                    canvas.drawCircle(measuredWidth, y + itemHeight * i + itemHeight / 2, Math.min(minRadius, minRadius1), circlePaint);
                }
                textPaint.setColor(Color.WHITE);
            } else {
                textPaint.setColor(defaultTextColor);
            }
            if (isIcon){
                // The icon is centred on the row's midpoint at about its own bitmap size, not
                // scaled to fit the row.
                int iconRes = Integer.parseInt(index);
                Bitmap bitmap = ImageUtils.getBitmap(iconRes);
                int left =viewWidth / 2 - bitmap.getWidth() / 2;
                int top = y + itemHeight * i + itemHeight / 2 - bitmap.getHeight() / 2;
                int right = viewWidth / 2 + bitmap.getWidth() / 2;
                int bottom = y + itemHeight * i + itemHeight / 2 + bitmap.getHeight() / 2;
                canvas.drawBitmap(bitmap, null, new RectF(left,top,right,bottom), bitmapPaint);
            }else {
                Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
                // FontMetrics top is negative and bottom is positive, so (itemHeight - bottom -
                // top) / 2 is the baseline offset that centres the glyphs vertically in the row.
                int baseLine = (int) ((itemHeight - fontMetrics.bottom - fontMetrics.top) / 2);
                //绘制文本x坐标
                float baseX = viewWidth / 2 - textPaint.measureText(index) / 2f;
                canvas.drawText(index, baseX, y + itemHeight * i + baseLine, textPaint);
            }

        }
    }

    /**
     * Width is the widest text bound, and height is the tallest bound times the entry count, each
     * then limited by its spec; 24 entries with a tallest bound of 16 px and itemPadding 20 px
     * under AT_MOST give 36 * 24 = 864, capped at the given size.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int maxHeightTextWidth = 0;
        int textMaxHeight = 0;
        int widthSpec = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpec = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        Rect rect = new Rect();
        for (int i = 0; i < indexList.size(); i++) {
            String text = indexList.get(i);
            textPaint.getTextBounds(text, 0, text.length(), rect);
            maxHeightTextWidth = Math.max(rect.width(), maxHeightTextWidth);
            textMaxHeight = Math.max(rect.height(), textMaxHeight);
        }

        if (heightSpec == MeasureSpec.AT_MOST) {
            textMaxHeight = textMaxHeight + itemPadding;
        }
        int maxHeight = textMaxHeight * indexList.size(); //UI总高度

        int width,//最终的宽度值
                height;//最终的高度值

        switch (widthSpec) {

            case MeasureSpec.UNSPECIFIED:

                width = maxHeightTextWidth;
                break;

            case MeasureSpec.AT_MOST:

                width = Math.min(maxHeightTextWidth, widthSize);
                break;

            case MeasureSpec.EXACTLY:

                width = widthSize;
                break;

            default:

                width = maxHeightTextWidth;
                break;

        }

        switch (heightSpec) {

            case MeasureSpec.UNSPECIFIED:

                height = maxHeight;
                break;

            case MeasureSpec.AT_MOST:

                height = Math.min(maxHeight, heightSize);
                break;

            case MeasureSpec.EXACTLY:

                height = heightSize;
                break;

            default:

                height = maxHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Row height is the padded height split evenly and rounded down; 500 px with 10 px padding top
     * and bottom over 24 entries gives 480 / 24 = 20, and any remainder is left unused at the
     * bottom.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        if (indexList != null && !indexList.isEmpty()) {
            itemHeight = (viewHeight - getPaddingTop() - getPaddingBottom()) / indexList.size();
        }
    }

    /**
     * handleTouch casts this listener to IndexBarListener, so any listener set here must also be
     * of that type.
     */
    public void setPressedListener(OnIndexSelectListener pressedListener) {
        this.pressedListener = pressedListener;
    }

    /**
     * The detector sees every event. Any action other than DOWN and MOVE, such as UP or CANCEL, is
     * also passed to handleTouch as the ACTION_MOVE code, which is the touch-end case. Returning
     * true keeps the rest of the gesture coming to this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        if (event.getAction() != MotionEvent.ACTION_MOVE && event.getAction() != MotionEvent.ACTION_DOWN) {
            handleTouch(event, MotionEvent.ACTION_MOVE);
        }
        return true;
    }

    /**
     * A non-empty list replaces the entries, shows the bar, clears the selection and requests
     * layout so the rows are measured again. A null or empty list only hides the bar and keeps the
     * old entries.
     */
    public void setIndexData(List<String> indexList) {
        if (indexList != null && !indexList.isEmpty()) {
            this.indexList = indexList;
            IndexBar.this.setVisibility(VISIBLE);
            selectedIndex = -1;
            requestLayout();
        }else {
            IndexBar.this.setVisibility(GONE);
        }
    }

    // motionAction：1 滑动选择，2 触摸结束，3 点击
    public final void handleTouch(MotionEvent event, int motionAction) {
        // Maps y to a row by subtracting the top padding and dividing by itemHeight; with padding
        // 0 and itemHeight 40, y = 95 gives row 2. A row past either end is clamped to the first
        // or last row for the ACTION_UP code and becomes -1 for any other code.
        float moveYPosition = event.getY();
        selectedIndex = -1;
        int index = (int) ((moveYPosition - getPaddingTop()) / itemHeight);
        if (index < 0) {
            index = motionAction == MotionEvent.ACTION_UP ? 0 : -1;
        } else if (index >= indexList.size()) {
            index = motionAction == MotionEvent.ACTION_UP ? indexList.size() - 1 : -1;
        }
        if (index > -1 && index < indexList.size()) {
            selectedIndex = index;
            invalidate();
        }

        // The touch-end code schedules the highlight to be cleared after hideDelay ms, and each
        // such call posts its own delayed reset.
        if (motionAction == MotionEvent.ACTION_MOVE && selectedIndex > -1) {
            postDelayed(() -> {
                selectedIndex = -1;
                invalidate();
            }, hideDelay);
        }

        if (pressedListener != null) {
            if (motionAction == MotionEvent.ACTION_UP) {
                // labelY is the centre of the row in parent coordinates; getTop() 100, padding 0,
                // itemHeight 40 and row 2 give 100 + 20 + 80 = 200. The row is always in range
                // here because the ACTION_UP code was clamped above.
                int labelY = getTop() + getPaddingTop() + itemHeight / 2 + index * itemHeight;
                String labelName = indexList.get(index);
                ((IndexBarListener) pressedListener).onLetterScroll(labelY, index, labelName);
            } else if(motionAction == MotionEvent.ACTION_MOVE){
                ((IndexBarListener) pressedListener).onTouchEnd();
            }else if (motionAction == MotionEvent.ACTION_CANCEL){
                // For the CANCEL code an out-of-range row was left at -1, so no click is reported.
                if (index > -1 && index < indexList.size()) {
                    int labelY = getTop() + getPaddingTop() + itemHeight / 2 + index * itemHeight;
                    String labelName = indexList.get(index);
                    ((IndexBarListener) pressedListener).onLetterClick(labelY, index, labelName);
                }
            }
        }

    }

    /**
     * handleTouch calls onLetterScroll for the ACTION_UP code, onTouchEnd for ACTION_MOVE and
     * onLetterClick for ACTION_CANCEL.
     */
    public interface OnIndexSelectListener {
        /** The finger left the bar. */
        void onTouchEnd();

        /** The finger slides over the entry at index, whose centre is at y in parent coordinates. */
        void onLetterScroll(int y, int index, String letter);

        /** The entry at index was tapped; y as in onLetterScroll. */
        void onLetterClick(int y, int index, String letter);

    }

}
