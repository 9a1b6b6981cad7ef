/*
 * Draws a dark grey arc track with a green arc over it whose sweep is the value's share of the
 * range. setValue clamps the value and invalidates the view. onDraw recomputes the geometry from
 * the view size on each pass.
 */
package in.here.volvo.android.clustor.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Speed gauge of the live cluster: a grey arc of 270 degrees with the part up to the current
 * value drawn over it. Values are clamped to 0..120 km/h.
 */
public class CustomGauge extends View {

    /**
     * Angles run clockwise from three o'clock, so the track starts at lower left and ends at lower
     * right, with the gap at the bottom.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    private static final int START_VALUE = 0;
    private static final int END_VALUE = 120;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int value = START_VALUE;

    public CustomGauge(Context context) {
        super(context);
    }

    public CustomGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomGauge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = Math.max(START_VALUE, Math.min(END_VALUE, value));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a twelfth of the shorter side, and the bounds are inset by half a stroke
        // to keep the line inside the view: 240 by 240 gives stroke 20 and bounds from 10 to 230.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float padding = stroke / 2f;
        rect.set(padding, padding, getWidth() - padding, getHeight() - padding);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.DKGRAY);
        canvas.drawArc(rect, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.GREEN);
        // A value of 60 sweeps 270 * 60 / 120 = 135 degrees, half the track.
        float sweep = SWEEP_ANGLE * (value - START_VALUE) / (END_VALUE - START_VALUE);
        canvas.drawArc(rect, START_ANGLE, sweep, false, paint);
    }
}
