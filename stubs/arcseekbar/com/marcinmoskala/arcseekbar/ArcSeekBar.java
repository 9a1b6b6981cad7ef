// A stand-in for ArcSeekBar (com.marcinmoskala.arcseekbar), written from the app's calls: an arc
// filled in proportion to progress (0 to 100).
package com.marcinmoskala.arcseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ArcSeekBar extends View {

    /**
     * Progress is fixed to the range 0 to 100 here, and touching the arc changes nothing, unlike
     * ArcSeekBar, whose maximum can be set and whose progress follows a drag.
     */
    private static final int MAX_PROGRESS = 100;

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public ArcSeekBar(Context context) {
        this(context, null);
    }

    public ArcSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 8 * getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{track, progressPaint}) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        track.setColor(Color.LTGRAY);
        progressPaint.setColor(Color.parseColor("#073A81"));
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = track.getStrokeWidth();
        RectF oval = new RectF(inset, inset, getWidth() - inset, 2 * getHeight() - inset);
        canvas.drawArc(oval, 180, 180, false, track);
        canvas.drawArc(oval, 180, 180f * progress / MAX_PROGRESS, false, progressPaint);
    }
}
