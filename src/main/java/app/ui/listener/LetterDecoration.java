/*
 * RecyclerView decoration that groups rows by letter. getItemOffsets reserves titleHeight above
 * each row that starts a new letter, and onDraw paints the title band and letter into that space,
 * or a divider between rows of the same letter. onDrawOver pins the first visible row's title at
 * the top, and the next group's title pushes it up as it scrolls in. Positions are adapter
 * positions minus headerOffset, so leading header rows get no title, and items must line up with
 * the adapter rows after them.
 */
package app.ui.listener;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.CommonUtils;

import java.util.List;

public class LetterDecoration extends RecyclerView.ItemDecoration {

    /**
     * 背景色
     */
    public static int bgColor = Color.parseColor("#FFF5F5F5");

    /**
     * 字体颜色
     */
    public static int textColor = Color.parseColor("#FF939393");

    /**
     * 分割线颜色
     */
    public static int dividerColor = Color.parseColor("#FFEDEDED");

    /**
     * 字体大小
     */
    public static int textSizeSp = 12;
    /**
     * This field is static, so the text size converted by the most recent constructor is shared by
     * every instance.
     */
    public static int textSizePx;

    /**
     * 标题栏高度
     */
    public static int titleHeightDp = 20;
    public int titleHeight;

    public int titlePaddingLeft;
    public Paint paint;
    public Rect textBounds;
    public List<? extends LetterItem> items;
    public boolean showDivider;
    public int headerOffset = 0;
    public boolean showHeader = true;

    /**
     * @param headerOffset 头部数量
     * @param showHeader   是否显示Header
     */
    public LetterDecoration(Context context, List<? extends LetterItem> items, int headerOffset, boolean showHeader) {
        CommonUtils.dp2px(1.0F);
        this.showDivider = true;
        this.items = items;
        paint = new Paint();
        textBounds = new Rect();
        // Title height and left padding are converted from points (COMPLEX_UNIT_PT) and the text
        // size from sp, all with the screen's display metrics.
        titleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, titleHeightDp, context.getResources().getDisplayMetrics());
        titlePaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 12, context.getResources().getDisplayMetrics());
        textSizePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics());
        paint.setTextSize(textSizePx);
        paint.setAntiAlias(true);
        this.headerOffset = headerOffset;
        this.showHeader = showHeader;
    }

    /**
     * 为control添加分割线和字母标题
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        //从第一个开始（没有分割线），不然分割线显示在0的上面
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewAdapterPosition() - headerOffset;
            // Header rows give a negative position and are skipped. Position 0 always gets a
            // title. Any other row gets one when its letter is non-null and differs from the
            // previous row's letter, so a null letter continues the previous group. These
            // conditions match getItemOffsets, so each title fills exactly the reserved gap.
            if (position > -1) {
                // 如果是第一个，就画一个title
                if (position == 0) {
                    drawTitle(c, left, right, child, params, position);
                } else {
                    // 如果不是第一个，就拿当前item的字母和当前item的前一个item的字母比较
                    // 如果不一样，就画一个title
                    if (items.get(position).getLetter() != null &&
                            !items.get(position).getLetter().equals(items.get(position - 1).getLetter())) {
                        drawTitle(c, left, right, child, params, position);
                    } else if (showDivider && i > 0) {
                        // 如果一样就画一个分隔Line
                        paint.setColor(dividerColor);
                        // The divider runs along the child's top edge outside its margin and is
                        // indented by titlePaddingLeft; i > 0 leaves no line above the first
                        // attached child.
                        int top = child.getTop() - params.topMargin;
                        c.drawLine(left + titlePaddingLeft, top, right, top, paint);
                    }
                }
            }
        }
    }

    /**
     * 为itemview覆盖化标题
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!showHeader) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        // 拿到列表中第一个item位置
        int position = layoutManager.findFirstVisibleItemPosition();
        // A result of -1, meaning nothing is visible, is also below any non-negative headerOffset
        // and returns here.
        if (position < headerOffset) {
            return;
        }

        // 拿到列表中第一个item
        View view = parent.findViewHolderForAdapterPosition(position).itemView;
        // 对应的字母
        int positionInItems = position - headerOffset;
        String curLetter = items.get(positionInItems).getLetter();
        String nextLetter;
        boolean flag = false;
        // 如果列表不是最后一个,拿下一个字母做比较
        if (positionInItems + 1 < items.size()) {
            nextLetter = items.get(positionInItems + 1).getLetter();
            //当前第一个可见的item字母和后一个不一样时，做特殊处理
            if (curLetter != null && !curLetter.equals(nextLetter)) {
                // When the bottom (top + height) of the current group's last visible row rises
                // above titleHeight, the canvas shifts up by the difference so the next title
                // pushes this one off. For example, a bottom at 30 px with titleHeight 50 moves
                // the title up 20 px.
                if (view.getHeight() + view.getTop() < titleHeight) {
                    c.save();
                    flag = true;
                    //当前第一个item已经离开界面时，需要移动画布的坐标，使title得以绘画在正确的位置
                    c.translate(0, view.getHeight() + view.getTop() - titleHeight);
                }
            }
        }
        //绘制固钉滑动的背景
        paint.setColor(bgColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(),
                parent.getRight() - parent.getPaddingRight(),
                parent.getPaddingTop() + titleHeight, paint);
        //绘制固钉滑动的字母
        paint.setColor(textColor);
        paint.getTextBounds(curLetter, 0, curLetter.length(), textBounds);
        // The baseline is the band bottom minus half the band height plus half the text height,
        // which centers the glyphs. With titleHeight 50 and a text height of 20, it lands 35 px
        // below the band top.
        c.drawText(curLetter, view.getPaddingLeft() + titlePaddingLeft,
                parent.getPaddingTop() + titleHeight - (titleHeight / 2 - textBounds.height() / 2), paint);

        // Restores only when save() was called, keeping the save/restore pair balanced.
        if (flag) {
            //还原canvas画布，以免越画越偏
            c.restore();
        }
    }

    // 绘制标题栏
    public final void drawTitle(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position) {
        //绘制灰色背景
        paint.setColor(bgColor);
        // The band fills the gap that getItemOffsets reserved, from titleHeight above the child's
        // top margin down to that margin.
        c.drawRect(left, child.getTop() - params.topMargin - titleHeight, right, child.getTop() - params.topMargin, paint);
        //绘制title的名称
        paint.setColor(textColor);
        paint.getTextBounds(items.get(position).getLetter(), 0, items.get(position).getLetter().length(), textBounds);
        c.drawText(items.get(position).getLetter(), child.getPaddingLeft() + titlePaddingLeft,
                child.getTop() - params.topMargin - (titleHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // 获得itemView在RecyclerView中展示的位置
        // 一般从0开始
        int adapterPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Cleared first, so any row not matched below keeps a zero offset.
        outRect.set(0, 0, 0, 0);
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        position = position - headerOffset;
        // These conditions must match those in onDraw(), so space is reserved only where a title is
        // drawn. Header rows get no offset.
        if (position > -1) {
            if (position == 0) {
                outRect.set(0, titleHeight, 0, 0);
            } else {
                //其他情况，头部item的字母和自己不同时，才多留一块
                if (items.get(position).getLetter() != null &&
                        !items.get(position).getLetter().equals(items.get(position - 1).getLetter())) {
                    outRect.set(0, titleHeight, 0, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        }
    }

    /**
     * Implemented by the list items. getLetter returns the group key, and rows are grouped by
     * equals on these strings, not by identity.
     */
    public interface LetterItem {
        String getLetter();
    }
}
