// Stand-in for QMUI 1.x's tab segment (the 1.x artifact is not served; 2.0.1, which is, moved it
// to widget.tab with another API): only the members this app calls. It shows its tabs as
// equal-width labels, colours the
// selected one, draws the indicator, and follows (and drives) a ViewPager.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends HorizontalScrollView {

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }

        public CharSequence getText() {
            return text;
        }
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final TabContainer container;
    private int normalColor = Color.GRAY;
    private int selectedColor = Color.BLACK;
    private boolean hasIndicator = true;
    private boolean indicatorTop = false;
    private boolean indicatorWidthAdjustContent = true;
    private int selectedIndex = -1;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the settled page is followed, so the indicator jumps on selection, whereas
            // QMUI's tab segment slides it along with the pager's scroll offset.
            select(position, false);
        }
    };

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is not read, so tab colours, indicator and mode set in XML have no effect; QMUI's
     * widget reads them from its own styleable attributes.
     */
    public QMUITabSegment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        container = new TabContainer(context);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public QMUITabSegment addTab(Tab tab) {
        tabs.add(tab);
        render();
        return this;
    }

    public void setupWithViewPager(ViewPager viewPager) {
        setupWithViewPager(viewPager, true);
    }

    /** Links the pager: with useAdapterTitle the tabs are taken from the adapter's page titles. */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(pageListener);
        PagerAdapter adapter = viewPager.getAdapter();
        if (useAdapterTitle && adapter != null) {
            tabs.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                tabs.add(new Tab(adapter.getPageTitle(i)));
            }
        }
        render();
        select(viewPager.getCurrentItem(), false);
    }

    public void notifyDataChanged() {
        render();
    }

    public void setDefaultNormalColor(int color) {
        normalColor = color;
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        container.invalidate();
    }

    /** true puts the indicator above the labels, false below them. */
    public void setIndicatorPosition(boolean isIndicatorTop) {
        indicatorTop = isIndicatorTop;
        container.invalidate();
    }

    public void setIndicatorWidthAdjustContent(boolean adjust) {
        indicatorWidthAdjustContent = adjust;
        container.invalidate();
    }

    private void render() {
        container.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            TextView label = new TextView(getContext());
            label.setText(tabs.get(i).getText());
            label.setGravity(Gravity.CENTER);
            label.setSingleLine(true);
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index, true);
                }
            });
            container.addView(label, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (selectedIndex >= tabs.size()) {
            selectedIndex = tabs.isEmpty() ? -1 : tabs.size() - 1;
        }
        if (selectedIndex < 0 && !tabs.isEmpty()) {
            selectedIndex = viewPager != null ? Math.min(viewPager.getCurrentItem(), tabs.size() - 1) : 0;
        }
        updateColors();
    }

    private void select(int index, boolean movePager) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        selectedIndex = index;
        updateColors();
        if (movePager && viewPager != null && viewPager.getAdapter() != null
                && index < viewPager.getAdapter().getCount() && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
    }

    private void updateColors() {
        for (int i = 0; i < container.getChildCount(); i++) {
            TextView label = (TextView) container.getChildAt(i);
            label.setTextColor(i == selectedIndex ? selectedColor : normalColor);
            label.setSelected(i == selectedIndex);
        }
        container.invalidate();
    }

    private final class TabContainer extends LinearLayout {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TabContainer(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (!hasIndicator || selectedIndex < 0 || selectedIndex >= getChildCount()) {
                return;
            }
            TextView label = (TextView) getChildAt(selectedIndex);
            // The indicator is a fixed 2 dp bar in the selected text colour, not sized or coloured
            // from QMUI's indicator attributes.
            float height = 2 * getResources().getDisplayMetrics().density;
            float left = label.getLeft();
            float right = label.getRight();
            if (indicatorWidthAdjustContent) {
                float textWidth = label.getPaint().measureText(String.valueOf(label.getText()));
                float center = (left + right) / 2;
                left = center - textWidth / 2;
                right = center + textWidth / 2;
            }
            float top = indicatorTop ? 0 : getHeight() - height;
            paint.setColor(selectedColor);
            canvas.drawRect(left, top, right, top + height, paint);
        }
    }
}
