/*
 * Draws a filled circle under each line the span covers, centred between left and right, with a
 * default radius of 6 and the paint's own colour unless a non-zero colour is given.
 */
package in.here.volvo.android.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

public class DotSpan2 implements LineBackgroundSpan {

    public static final float DEFAULT_RADIUS = 6;
    private final float radius;
    private final int color;

    public DotSpan2() {
        this.radius = DEFAULT_RADIUS;
        this.color = 0;
    }

    public DotSpan2(int color) {
        this.radius = DEFAULT_RADIUS;
        this.color = color;
    }

    public DotSpan2(float radius) {
        this.radius = radius;
        this.color = 0;
    }

    public DotSpan2(float radius, int color) {
        this.radius = radius;
        this.color = color;
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
        int oldColor = p.getColor();
        // Colour 0 means keep the paint's current colour; the old colour is restored afterwards
        // because the same paint goes on to draw the text.
        if (color != 0) {
            p.setColor(color);
        }
        // The centre sits one radius below bottom, so the circle's top touches the line bottom:
        // radius 6 and bottom 40 give centre y 46; the x centre is integer-divided.
        c.drawCircle((left + right) / 2, bottom + radius, radius, p);
        p.setColor(oldColor);
    }
}
