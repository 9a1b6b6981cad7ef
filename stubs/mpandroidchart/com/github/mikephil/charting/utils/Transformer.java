// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.utils;

/**
 * Maps chart values to pixels of the content area and back. In a horizontal chart x runs up the
 * left side and y runs across.
 */
public class Transformer {

    protected ViewPortHandler mViewPortHandler;
    private float mXMin, mXRange = 1f, mYMin, mYRange = 1f;
    private boolean mHorizontal;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mXRange = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mYRange = deltaY == 0f ? 1f : deltaY;
    }

    public void setHorizontal(boolean horizontal) {
        mHorizontal = horizontal;
    }

    public boolean isHorizontal() {
        return mHorizontal;
    }

    /** Converts x, y pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        // No zoom or pan is applied here. In the library, the mapping also goes through the
        // viewport's touch matrix.
        for (int i = 0; i + 1 < pts.length; i += 2) {
            float fx = (pts[i] - mXMin) / mXRange;
            float fy = (pts[i + 1] - mYMin) / mYRange;
            if (mHorizontal) {
                pts[i] = mViewPortHandler.contentLeft() + fy * mViewPortHandler.contentWidth();
                pts[i + 1] = mViewPortHandler.contentBottom() - fx * mViewPortHandler.contentHeight();
            } else {
                pts[i] = mViewPortHandler.contentLeft() + fx * mViewPortHandler.contentWidth();
                pts[i + 1] = mViewPortHandler.contentBottom() - fy * mViewPortHandler.contentHeight();
            }
        }
    }

    /**
     * Returns MPPointF here. The library returns MPPointD from this method and from
     * getValuesByTouchPoint.
     */
    public MPPointF getPixelForValues(float x, float y) {
        float[] pts = {x, y};
        pointValuesToPixel(pts);
        return new MPPointF(pts[0], pts[1]);
    }

    public MPPointF getValuesByTouchPoint(float px, float py) {
        float fa = (px - mViewPortHandler.contentLeft()) / mViewPortHandler.contentWidth();
        float fb = (mViewPortHandler.contentBottom() - py) / mViewPortHandler.contentHeight();
        return mHorizontal
                ? new MPPointF(mXMin + fb * mXRange, mYMin + fa * mYRange)
                : new MPPointF(mXMin + fa * mXRange, mYMin + fb * mYRange);
    }
}
