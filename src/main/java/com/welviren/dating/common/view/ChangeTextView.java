/*
 * Text view that swaps its text color with its pressed state, reading the pressed and default
 * colors from XML attributes and falling back to two app color resources.
 */
package com.welviren.dating.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.welviren.dating.R;

public class ChangeTextView extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * Only the constructors taking attributes set these; with the one-argument constructor both
     * stay 0.
     */
    public int pressedColor, defaultColor;

    public ChangeTextView(Context context) {
        super(context, null, android.R.attr.textViewStyle);
    }

    public ChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.textViewStyle);

        //获得我们所定义的自定义样式属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeTextView);
        pressedColor = a.getColor(R.styleable.ChangeTextView_pressedColor, context.getResources().getColor(R.color.text_main2_color));
        defaultColor = a.getColor(R.styleable.ChangeTextView_defaultColor, context.getResources().getColor(R.color.text_main_color));

    }

    public ChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获得我们所定义的自定义样式属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChangeTextView);
        pressedColor = a.getColor(R.styleable.ChangeTextView_pressedColor, context.getResources().getColor(R.color.text_main2_color));
        defaultColor = a.getColor(R.styleable.ChangeTextView_defaultColor, context.getResources().getColor(R.color.text_main_color));
    }

    @Override
    public void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);
        // Runs each time the pressed state is dispatched, so every press or release recolors the
        // text and overrides any color set earlier.
        if (pressed)
            this.setTextColor(pressedColor);
        else
            this.setTextColor(defaultColor);
    }
}
