// Stand-in for youth banner 1.x's Banner (1.x is not served): only the members this app calls. It
// shows its images one at a time through the image loader, moves on every delayTime ms while it
// is on screen, and follows horizontal swipes.
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private int delayTime = 2000;
    private final List<Object> imageUrls = new ArrayList<>();
    private final List<View> imageViews = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface imageLoader;
    private int currentItem;
    private boolean started;
    private final int touchSlop;
    private float downX;
    private boolean swiping;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                showItem((currentItem + 1) % imageViews.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs is not read, so banner settings given in XML, such as the delay time, have no effect;
     * the library reads them.
     */
    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** Replaces the images and starts again from the first one. */
    public void update(List<?> imageUrls) {
        setImages(imageUrls);
        start();
    }

    @SuppressWarnings("unchecked")
    public Banner start() {
        removeCallbacks(autoPlay);
        removeAllViews();
        imageViews.clear();
        for (Object url : imageUrls) {
            View view = imageLoader != null ? imageLoader.createImageView(getContext()) : null;
            if (view == null) {
                view = new ImageView(getContext());
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            imageViews.add(view);
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), url, view);
            }
        }
        started = true;
        showItem(0);
        scheduleAutoPlay();
        return this;
    }

    private void showItem(int index) {
        if (imageViews.isEmpty()) {
            currentItem = 0;
            return;
        }
        currentItem = ((index % imageViews.size()) + imageViews.size()) % imageViews.size();
        for (int i = 0; i < imageViews.size(); i++) {
            // Images swap by visibility with no slide, indicator or title, unlike the library's
            // ViewPager-based banner.
            imageViews.get(i).setVisibility(i == currentItem ? VISIBLE : GONE);
        }
    }

    private void scheduleAutoPlay() {
        removeCallbacks(autoPlay);
        if (started && imageViews.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlay, delayTime);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            swiping = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(ev.getX() - downX) > touchSlop && imageViews.size() > 1) {
            swiping = true;
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                return imageViews.size() > 1;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop) {
                    swiping = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (swiping) {
                    // Any move past the touch slop flips one image on release, where the library's
                    // pager snaps back from a short drag.
                    showItem(event.getX() < downX ? currentItem + 1 : currentItem - 1);
                    scheduleAutoPlay();
                }
                swiping = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
