// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /** The axis a data set is measured against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;
    private float mMinWidth;
    private boolean mDrawZeroLine;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** @deprecated use setAxisMinimum(0f) */
    @Deprecated
    public void setStartAtZero(boolean startAtZero) {
        if (startAtZero) {
            setAxisMinimum(0f);
        } else {
            resetAxisMinimum();
        }
    }

    /** The least width of the labels' side, in dp. */
    public float getMinWidth() {
        return mMinWidth;
    }

    public void setMinWidth(float minWidth) {
        mMinWidth = minWidth;
    }

    public void setDrawZeroLine(boolean enabled) {
        mDrawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return mDrawZeroLine;
    }

    /** A y range from the data keeps 10% of it free above and below, and stays >= 0 for data >= 0. */
    @Override
    public void calculate(float dataMin, float dataMax) {
        float range = Math.abs(dataMax - dataMin);
        if (range == 0f) range = Math.max(1f, Math.abs(dataMax));
        float min = dataMin - range * 0.1f;
        float max = dataMax + range * 0.1f;
        if (dataMin >= 0f && min < 0f) min = 0f;
        super.calculate(min, max);
    }
}
