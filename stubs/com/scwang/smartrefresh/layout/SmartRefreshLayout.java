// Stand-in for SmartRefreshLayout 1.x (the 1.x artifact is not served): a layout that holds its
// content child, turns a pull down at the top into onRefresh and a pull up at the bottom into
// onLoadMore, and keeps the refreshing / loading / no-more-data state the app sets.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshLoadMoreListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableLoadMore;
    private boolean enableRefresh = true;
    private boolean manualLoadMore;
    private final int touchSlop;
    private final float triggerDistance;
    private float downY;
    private int dragDirection; // 1 = pulling down (refresh), -1 = pulling up (load more)

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is not read, so the library's XML attributes, such as enabling load-more, have no
     * effect here; the library reads them.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The trigger is a fixed 60 dp of content offset; the library measures the pull against
        // its header or footer height instead.
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
        if (!manualLoadMore) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        // success is ignored; the library's header would show a failed state for false.
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        manualLoadMore = true;
        enableLoadMore = enabled;
        return this;
    }

    /** With false, a pull down no longer refreshes. */
    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    /** Starts a refresh as a pull down would: the listener's onRefresh runs now. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (listener != null) {
            listener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull up would, unless loading more is off or no data is left. */
    @Override
    public boolean autoLoadMore() {
        if (refreshing || loading || !enableLoadMore || noMoreData) {
            return false;
        }
        loading = true;
        if (listener != null) {
            listener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && !refreshing && !loading) {
                    View content = content();
                    if (dy > 0 && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                        dragDirection = 1;
                        return true;
                    }
                    if (dy < 0 && enableLoadMore && !noMoreData
                            && (content == null || !content.canScrollVertically(1))) {
                        dragDirection = -1;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                // The content follows at half the finger's travel with no header or footer drawn,
                // so the 60 dp trigger takes a 120 dp drag.
                float offset = (event.getY() - downY) / 2;
                if (dragDirection == 0 && Math.abs(offset * 2) > touchSlop) {
                    dragDirection = offset > 0 ? 1 : -1;
                }
                if (content != null && dragDirection != 0 && Math.signum(offset) == dragDirection) {
                    content.setTranslationY(offset);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                float offset = (event.getY() - downY) / 2;
                if (content != null) {
                    content.setTranslationY(0);
                }
                int direction = dragDirection;
                dragDirection = 0;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(offset) >= triggerDistance && Math.signum(offset) == direction) {
                    if (direction > 0) {
                        autoRefresh();
                    } else {
                        autoLoadMore();
                    }
                }
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }
}
