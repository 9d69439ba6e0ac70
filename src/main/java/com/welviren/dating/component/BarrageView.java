/*
 * Shows queued square messages as bubbles rising through the view. addMessage and addMessages
 * append to a FIFO queue and call scheduleNext, whose Rx interval takes one message per tick,
 * reuses a pooled view of its type or inflates one, and passes it to addView, which starts a
 * nine-second fade-in, rise and fade-out and tags the view with its AnimatorSet and start time.
 * pauseAnimations and resumeAnimations freeze and restart the animators and the timer, using the
 * time tag to keep the spacing between bubbles, and removeView returns views to the per-type
 * pools. No tick runs until the constructor's posted runnable sets scrollDuration.
 */
package com.welviren.dating.component;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.DataBindingUtil;
import app.common.util.CommonUtils;

import com.welviren.dating.R;
import com.welviren.dating.model.SquareMsgBeanItem;

import app.ui.listener.BarrageAnimatorListener;
import app.im.session.RxSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BarrageView extends ViewGroup {
    public static final int ITEM_HEIGHT = CommonUtils.dp2px(25.0F);
    public static final int ITEM_WIDTH = CommonUtils.dp2px(180.0F);
    //行间距
    public static final int ITEM_SPACING = CommonUtils.dp2px(6.0F);

    public Deque<SquareMsgBeanItem> pendingMessages = new ArrayDeque<>();
    /**
     * Tick period in ms, chosen so each bubble has risen one row (ITEM_HEIGHT plus ITEM_SPACING)
     * before the next one appears.
     */
    public int scrollDuration;
    public Disposable disposable;
    /**
     * True only after pauseAnimations paused a running animator, and false again once
     * resumeAnimations resumes one; while true, scheduleNext does nothing.
     */
    public boolean paused;
    /**
     * Pools of removed views by message type, so a txt view is reused only for txt messages and a
     * voice view only for voice messages.
     */
    public Deque<View> recycledTextViews = new ArrayDeque<>(4);
    public Deque<View> recycledVoiceViews = new ArrayDeque<>(4);
    public LayoutInflater inflater;

    public boolean isPaused() {
        return paused;
    }

    @Override
    public void addView(View child) {
        // All three animators end together at 9 s: fade in over 1.5 s, rise for 9 s, and fade out
        // from 7.2 s to 9 s.
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(child, "alpha", 0f, 1f);
        showAnimator.setDuration(1500);
        // onLayout places each child just below the bottom edge, so rising by getHeight() carries
        // it from there up to the top row.
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(child, "translationY", 0f, -getHeight());
        translationAnimator.setDuration(9000);
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(child, "alpha", 1f, 0f);
        hideAnimator.setDuration(1800);
        hideAnimator.setStartDelay(7200);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(showAnimator, translationAnimator, hideAnimator);
        set.setInterpolator(new LinearInterpolator());
        set.addListener(new BarrageAnimatorListener(this,child));
        set.start();

        // tag_1 lets pause and resume find the set; tag_3 starts out as the wall-clock start time.
        child.setTag(R.id.tag_1, set);
        child.setTag(R.id.tag_3, System.currentTimeMillis());

        super.addView(child);
    }

    public void pauseAnimations() {
        cancelSubscription();
        if (getChildCount() > 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }
                AnimatorSet animator = (AnimatorSet) child.getTag(R.id.tag_1);
                if (animator != null && animator.isRunning()) {
                    animator.pause();
                    paused = true;
                }
                // Turns the start time into elapsed ms, e.g. started at 10000 and paused at 10300
                // gives 300; resumeAnimations reads the tag in this form.
                long startDuration = System.currentTimeMillis() - (long) child.getTag(R.id.tag_3);
                child.setTag(R.id.tag_3, startDuration);
            }
        }
    }

    public void resumeAnimations() {
        if (getChildCount() > 0) {
            for (int i = 0, count = getChildCount(); i < count; i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == GONE) {
                    continue;
                }
                AnimatorSet animator = (AnimatorSet) child.getTag(R.id.tag_1);
                if (animator != null && animator.isPaused()) {
                    animator.resume();
                    paused = false;
                }
            }
        }

        // Delays the first new tick so the next bubble stays one row behind the newest:
        // scrollDuration 900 with 300 ms elapsed gives 600, and a child older than scrollDuration
        // gives 0.
        int delay = 0;
        if (getChildCount() > 0) {
            View child = getChildAt(getChildCount() - 1);
            long startDuration = (long) child.getTag(R.id.tag_3);
            if (scrollDuration > startDuration) {
                delay = (int) (scrollDuration - startDuration);
            }
        }
        scheduleNext(delay);
    }

    public final void cancelSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelSubscription();
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr,
                       int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        inflater = LayoutInflater.from(getContext());

        // Posted rather than run here, where getHeight() is still 0.
        post(new Runnable() {
            @Override
            public void run() {
                // Time to rise one row at getHeight() px per 9000 ms: a 93 px row in a 930 px view
                // gives 900 ms.
                scrollDuration = (int) ((ITEM_HEIGHT + ITEM_SPACING) * 1f / getHeight() * 9000f);
                scheduleNext(0);
            }
        });
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public BarrageView(Context context) {
        this(context, null, 0, 0);
    }

    public void addMessage(SquareMsgBeanItem item) {
        if (item == null) {
            return;
        }
        pendingMessages.add(item);
        scheduleNext(0);
    }

    public void addMessages(List<SquareMsgBeanItem> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        pendingMessages.addAll(items);
        scheduleNext(0);
    }

    /**
     * Starts the interval unless paused, not yet timed, or already running, so repeated adds never
     * reset the timer. Each tick hides the view and calls pauseAnimations, which also disposes the
     * timer, once the queue and the children are both empty; otherwise it shows the view and adds
     * one bubble if a message is queued.
     */
    public final void scheduleNext(int delay) {
        if (paused || scrollDuration <= 0) {
            return;
        }
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        cancelSubscription();
        disposable = Observable.interval(delay, scrollDuration, TimeUnit.MILLISECONDS, Schedulers.computation())
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribe((Consumer<Long>) aLong -> {
                    boolean success = true;
                    if (!pendingMessages.isEmpty() || getChildCount() != 0 || getVisibility() != GONE) {
                        if (pendingMessages.isEmpty() && getChildCount() == 0) {
                            setVisibility(GONE);
                            success = false;
                        } else {
                            if (getVisibility() == GONE) {
                                setVisibility(VISIBLE);
                            }
                            // Null when the queue is empty but bubbles remain; the tick then adds
                            // nothing and the timer keeps ticking.
                            SquareMsgBeanItem item = pendingMessages.poll();
                            if (item != null) {
                                View itemView = null;
                                if ("txt".equals(item.type)) {
                                    itemView = recycledTextViews.poll();
                                } else if ("voice".equals(item
                                        .type)) {
                                    itemView = recycledVoiceViews.poll();
                                }

                                // No pooled view: inflate the type's layout, bind the item as
                                // variable 1 and attach a click listener, which stays on the view
                                // through reuse.
                                if (itemView == null) {
                                    int layout = 0;
                                    if ("txt".equals(item.type)) {
                                        layout = R.layout.item_barrage_txt;
                                    } else if ("voice".equals(item.type)) {
                                        layout = R.layout.item_barrage_voice;
                                    }
                                    if (layout != 0) {
                                        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, this, false);
                                        binding.setVariable(1, item);
                                        itemView = binding.getRoot();
                                        // removeView reads this tag to pick a pool, and the click
                                        // listener reads it at click time, so a reused view
                                        // reports its current item.
                                        itemView.setTag(R.id.tag_2, item);
                                        itemView.setOnClickListener(v -> {
                                            if (itemClickListener == null) {
                                                return;
                                            }
                                            SquareMsgBeanItem item1 = (SquareMsgBeanItem) v.getTag(R.id.tag_2);
                                            if (item1 == null) {
                                                return;
                                            }
                                            itemClickListener.onItemClick(v, item1);
                                        });
                                    }
                                } else {
                                    // A pooled view is rebound to the new item and its tag
                                    // refreshed.
                                    ViewDataBinding binding = DataBindingUtil.bind(itemView);
                                    if (binding != null) {
                                        binding.setVariable(1, item);
                                        itemView.setTag(R.id.tag_2, item);
                                    }
                                }
                                addView(itemView);
                            }
                        }
                    } else {
                        success = false;
                    }
                    if (!success) {
                        pauseAnimations();
                    }
                });
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        // Visible children share one spot at the bottom edge, just outside the view; only
        // translationY moves them into sight.
        int top = b - t;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(0, top, ITEM_WIDTH + 0, top + ITEM_HEIGHT);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children get exactly ITEM_WIDTH by ITEM_HEIGHT; this view takes the offered sizes
        // whatever the measure mode.
        measureChildren(MeasureSpec.makeMeasureSpec(ITEM_WIDTH, MeasureSpec
                .EXACTLY), MeasureSpec.makeMeasureSpec(ITEM_HEIGHT, MeasureSpec
                .EXACTLY));
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);

        // Views whose item is txt or voice go back to their pool; tags are cleared and translation
        // and alpha reset so that reuse starts at rest.
        SquareMsgBeanItem item = (SquareMsgBeanItem) view.getTag(R.id.tag_2);
        if (item != null) {
            if ("voice".equals(item.type)) {
                recycledVoiceViews.add(view);
            } else if ("txt".equals(item.type)) {
                recycledTextViews.add(view);
            }
        }
        view.setTag(R.id.tag_1, null);
        view.setTag(R.id.tag_2, null);
        view.setTag(R.id.tag_3, null);
        view.setTranslationY(0);
        view.setAlpha(1f);
    }

    public OnItemClickListener itemClickListener;

    public void setItemClick(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {

        void onItemClick(View view, SquareMsgBeanItem item);

    }
}
