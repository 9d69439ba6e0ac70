/*
 * A text view used as a hold-to-record button. With a listener set, it reports start on press,
 * finish or cancel on release, and each time the finger leaves or re-enters its bounds while held.
 * pressTime, holding the time of the accepted press, and the isCanceled flag tie these touch steps
 * together. Every event is still passed to the TextView, so its normal press handling runs.
 */
package com.welviren.dating.component;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class RecordVoiceButton extends AppCompatTextView {
    public long longPressThreshold = 500; // 长按时间阈值，单位为毫秒
    public RecordListener listener; // 录音监听器

    public RecordVoiceButton(Context context) {
        this(context, null);
    }

    public RecordVoiceButton(Context context, AttributeSet atts) {
        this(context, atts, 0);
    }

    public RecordVoiceButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true); // 设置可点击
        setFocusable(true); // 设置可获得焦点
    }

    /**
     * Elapsed-realtime milliseconds of the last press that started a recording. It is 0 at first,
     * so the first press is accepted.
     */
    public long pressTime; // 按下时的时间戳
    public boolean isLongPressed, // 事件持续时间是否为长按
                    isCanceled; // 事件是否被取消

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) { // 如果没有设置监听器则返回默认的点击和长按事件
            return super.onTouchEvent(event);
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: // 按下事件
                isLongPressed = false;
                isCanceled = false;
                // A press less than 500 ms after the last accepted press starts no recording and
                // leaves pressTime unchanged.
                long touchTime = SystemClock.elapsedRealtime();
                // 距上次按下超过500毫秒才开始新的录音
                if (touchTime - pressTime >= 500) {
                    pressTime = touchTime;
                    listener.onRecordStart();
                    isLongPressed = true;
                }
                break;
            case MotionEvent.ACTION_UP: // 抬起事件
                // A release within longPressThreshold of pressTime counts as cancelled: pressed at
                // 0 and released at 300 ms gives onCancel, while released at 1200 ms gives
                // onRecordFinished(1200). If the finger ended outside the bounds, isCanceled is
                // already set, so that release also cancels.
                if (SystemClock.elapsedRealtime() - pressTime < longPressThreshold) {
                    isCanceled = true;
                }
                // 已取消的事件，不执行长按抬起
                if (isCanceled) {
                    listener.onCancel();
                } else {
                    listener.onRecordFinished(SystemClock.elapsedRealtime() - pressTime);
                }
                break;
            case MotionEvent.ACTION_MOVE: // 移动事件
                // Each crossing of the bounds is reported once. Leaving calls
                // onTouchOutside(false) and coming back calls onTouchOutside(true), and isCanceled
                // records which side the finger is on.
                if (isLongPressed || !isCanceled) {
                    float x = event.getX();
                    float y = event.getY();
                    if (x > getMeasuredWidth() || x < 0
                            || y > getMeasuredHeight() || y < 0) {
                        if (!isCanceled) {
                            listener.onTouchOutside(false);// 如果第一次触摸范围在界外
                        }
                        isCanceled = true;
                    } else {
                        if (isCanceled) {
                            listener.onTouchOutside(true); // 如果第一次触摸范围在界内
                        }
                        isCanceled = false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL: // 事件被上层拦截事件
                listener.onCancel();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /** 设置可持续按压点击监听器 */
    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    /** 可持续按压的点击监听器 */
    public interface RecordListener {
        void onRecordStart();
        void onRecordFinished(long duration);
        void onCancel();
        void onTouchOutside(boolean touchType);
    }
}
