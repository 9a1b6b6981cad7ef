// A stand-in for gaugelibrary (io.sule.gaugelibrary), written from the app's calls: a progress gauge that
// shows the value it is given as text.
package io.sule.gaugelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class GaugeViewProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long targetValue;

    public GaugeViewProgressBar(Context context) {
        this(context, null);
    }

    public GaugeViewProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTargetValue(long value) {
        targetValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setTextSize(getHeight() / 5f);
        canvas.drawText(String.valueOf(targetValue), getWidth() / 2f, getHeight() / 2f, paint);
    }
}
