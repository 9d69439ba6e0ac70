// Stand-in for jakob-grabner's Circle-Progress-View (served only from JitPack): only the members
// this app calls. It draws a rim circle and a bar arc covering
// value / maxValue of it, with the value as text in the middle.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private float maxValue = 100f;
    private float currentValue;
    private int rimColor = 0xAADDDDDD;
    private int[] barColors = {0xFF009688};
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(8 * density);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(8 * density);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        textPaint.setColor(Color.BLACK);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        currentValue = Math.max(0f, Math.min(value, maxValue));
        invalidate();
    }

    public void setRimColor(int rimColor) {
        this.rimColor = rimColor;
        invalidate();
    }

    public void setBarColor(int... barColors) {
        if (barColors != null && barColors.length > 0) {
            this.barColors = barColors;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = barPaint.getStrokeWidth() / 2 + 1;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        circle.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        rimPaint.setColor(rimColor);
        canvas.drawArc(circle, 0, 360, false, rimPaint);
        // Only barColors[0] is used, for both the arc and the value text, whereas the library's
        // view draws several bar colors as a gradient along the arc.
        barPaint.setColor(barColors[0]);
        float sweep = maxValue > 0 ? 360f * currentValue / maxValue : 0f;
        canvas.drawArc(circle, -90, sweep, false, barPaint);
        textPaint.setColor(barColors[0]);
        canvas.drawText(String.valueOf((int) currentValue), circle.centerX(),
                circle.centerY() - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
