/*
 * Draws equal-width bars rising from the bottom edge in proportion to value over barMaxValue.
 * addBar and setBarMaxValue each trigger a redraw, and onDraw recomputes all geometry from the
 * current view size.
 */
package in.here.volvo.android.barChartUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Level bars side by side, each filled from the bottom in its colour up to value / max.
 */
public class BarChart extends View {

    private final List<BarChartModel> bars = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int barMaxValue = 100;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarMaxValue(int barMaxValue) {
        this.barMaxValue = barMaxValue;
        invalidate();
    }

    public void addBar(BarChartModel bar) {
        bars.add(bar);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when there are no bars or the max is zero or less, which also keeps the
        // height ratio from dividing by zero.
        if (bars.isEmpty() || barMaxValue <= 0) return;
        float width = (float) getWidth() / bars.size();
        for (int i = 0; i < bars.size(); i++) {
            BarChartModel bar = bars.get(i);
            // Values above the max are capped at full height; e.g. height 200, max 100 and value
            // 40 give top 120, so the bar fills 120 to 200.
            float top = getHeight() * (1f - Math.min(bar.getBarValue(), barMaxValue) / (float) barMaxValue);
            paint.setColor(bar.getBarColor());
            canvas.drawRect(i * width, top, (i + 1) * width, getHeight(), paint);
        }
    }
}
