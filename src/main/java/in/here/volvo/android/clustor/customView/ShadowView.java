/*
 * Draws a blurred green glow bar inside a custom view, starting 100px from the left and centred
 * vertically. onSizeChanged records the view's width and vertical centre, and onDraw uses them to
 * size the bar. The bar covers a fraction of the width set by a divisor. Nested static helpers
 * hold shared drawing objects, a shadow description that caches its blur filter, and a colour
 * alpha helper.
 */
package in.here.volvo.android.clustor.customView;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import in.here.volvo.android.R;

public class ShadowView extends View {

    /**
     * Set in onSizeChanged before the first draw; its x is the bar's left edge and its y is the
     * bar's vertical middle.
     */
    PointF center;

    int progressValue1=0;
    int progressValue2=0;
    int progressValue3=0;
    int progressValue4=0;
    int progressValue5=0;
    /**
     * The bar's half-height is sideLength / 3 in integer division, so 50 gives 16 and the bar is
     * 32px tall.
     */
    int sideLength = 50;
    /**
     * Replaced in onSizeChanged with the laid-out width, which sets the bar's length.
     */
    int finalWidth = getWidth();

    public ShadowView(Context context) {
        super(context);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * By this method we update the progress values
     */
    public void showProgress(String upateFor, int progresValue) {
        // Keywords match case-insensitively; an unknown keyword changes nothing, and a null
        // keyword throws NullPointerException.
        if (upateFor.equalsIgnoreCase("first")) progressValue1 = progresValue;
        else if (upateFor.equalsIgnoreCase("second")) progressValue2 = progresValue;
        else if (upateFor.equalsIgnoreCase("third")) progressValue3 = progresValue;
        else if (upateFor.equalsIgnoreCase("fourth")) progressValue4 = progresValue;
        else if (upateFor.equalsIgnoreCase("fifth")) progressValue5 = progresValue;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wm = MeasureSpec.getMode(widthMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int hm = MeasureSpec.getMode(heightMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);

        // Use the exact size when given, otherwise at most 100px.
        int width = wm == MeasureSpec.EXACTLY ? w : wm == MeasureSpec.AT_MOST ? Math.min(100, w) : 100;
        // Height follows the same rule as width; for example, AT_MOST 300 gives 100, AT_MOST 60
        // gives 60, and UNSPECIFIED gives 100.
        int height = hm == MeasureSpec.EXACTLY ? h : hm == MeasureSpec.AT_MOST ? Math.min(100, h) : 100;
        setMeasuredDimension(width, height);


    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The x value stays at 100 whatever the width; y uses integer division, so a height of 101
        // gives 50.
        center = new PointF(100, h / 2);
        finalWidth = w;

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A divisor of 3 makes the bar a third of the view's width; for example, a width of 600
        // draws it from x=100 to x=300.
        bindProgressValue(canvas, 3);
        // Sets the shared cached shadow to black with alpha 129, no offset and radius 15; because
        // the radius stays the same, its blur filter is kept between draws.
        ShadowView.CacheForCanvas1.shadow2.get(ShadowView.PaintCodeColor.colorByChangingAlpha(Color.BLACK, 129), 0, 0, 15);
    }

    /**
     * This method is used to display progress on shadow view
     * @param canvas we are showing progress bar on this canvas
     * @param currentActiveValue from this value we will calculate the length of progress highlighter
     */
    public void bindProgressValue(Canvas canvas, int currentActiveValue) {
        final int color = ContextCompat.getColor(getContext(), R.color.shadow_green);
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final int radius = 100;
        final int dx = 0;
        final int dy = 0;
        final float xAxisDir = center.x;
        final float yAxisDir = center.y - sideLength / 3;
        // Despite its name, this is the right edge: center.x plus finalWidth / currentActiveValue
        // in integer division; a currentActiveValue of 0 throws ArithmeticException.
        final float length = xAxisDir + finalWidth / currentActiveValue;
        // Despite its name, this is the bottom edge of the bar.
        final float width = center.y + sideLength / 3;
        // OUTER blur paints only the glow outside the rectangle's edge, and the green shadow layer
        // uses the same 100px radius.
        BlurMaskFilter filter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER);
        paint.setMaskFilter(filter);
        paint.setShadowLayer(radius, dx, dy, color);
        setLayerType(LAYER_TYPE_HARDWARE, paint);
        canvas.drawRect(xAxisDir, yAxisDir, length, width, paint);
    }


    /**
     * Static objects shared by every ShadowView instance, so they are allocated once per class
     * rather than on each draw.
     */
    private static class CacheForCanvas1 {
        private static Paint paint = new Paint();

        private static ShadowView.PaintCodeShadow shadow2 = new ShadowView.PaintCodeShadow();

        private static RectF originalFrame = new RectF(0f, 0f, 240.0f, 120.0f);

        private static RectF resizedFrame = new RectF();

        private static RectF path_1599Rect = new RectF();

        private static Path path_1599Path = new Path();

        private static RectF path_1600Rect = new RectF();

        private static Path path_1600Path = new Path();


        private static RectF path_1601Rect = new RectF();

        private static Path path_1601Path = new Path();

        private static RectF path_1602Rect = new RectF();

        private static Path path_1602Path = new Path();

        private static RectF path_1603Rect = new RectF();

        private static Path path_1603Path = new Path();

        private static RectF path_1604Rect = new RectF();

        private static Path path_1604Path = new Path();
    }


    /**
     * A mutable shadow description; the blur filter is built lazily and depends only on the
     * radius.
     */
    static class PaintCodeShadow {
        int color;
        float dx;
        float dy;
        private float radius;
        private BlurMaskFilter blurMaskFilter;

        PaintCodeShadow() {
        }


        PaintCodeShadow(int color, float dx, float dy, float radius) {
            get(color, dx, dy, radius);
        }


        ShadowView.PaintCodeShadow get(int color, float dx, float dy, float radius) {
            this.color = color;
            this.dx = dx;
            this.dy = dy;

            // The cached filter is dropped only when the radius changes; changing the colour or
            // offsets keeps it.
            if (this.radius != radius) {
                this.blurMaskFilter = null;
                this.radius = radius;
            }

            return this;
        }


        void setBlurOfPaint(Paint paint) {
            // A zero or negative radius leaves the paint's mask filter as it was.
            if (radius <= 0) return;

            if (blurMaskFilter == null)
                blurMaskFilter = new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL);

            paint.setMaskFilter(blurMaskFilter);
        }
    }

    static class PaintCodeColor extends Color {

        /**
         * Returns a new three-element array of hue, saturation and value.
         */
        private float[] ColorToHSV(@ColorInt int color) {
            float[] hsv = new float[3];
            Color.RGBToHSV(Color.red(color), Color.green(color), Color.blue(color), hsv);
            return hsv;
        }


        /**
         * Keeps the red, green and blue parts and replaces the alpha; for example, BLACK with 129
         * gives 0x81000000.
         */
        public static int colorByChangingAlpha(@ColorInt int color, int newAlpha) {
            return Color.argb(newAlpha, Color.red(color), Color.green(color), Color.blue(color));
        }
    }
}
