// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;

import com.github.mikephil.charting.formatter.DefaultValueFormatter;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * What the x and y axes share: the range (from the data unless set), the label values and their
 * formatter, grid and axis lines, and limit lines.
 */
public abstract class AxisBase extends ComponentBase {

    private ValueFormatter mValueFormatter;
    private final ValueFormatter[] mDefaultFormatter = new ValueFormatter[6];
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private DashPathEffect mGridDashPathEffect;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private boolean mDrawLabels = true;
    private boolean mDrawGridLinesBehindData = true;
    private boolean mDrawLimitLinesBehindData;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private float mGranularity = 1f;
    private boolean mGranularityEnabled;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    protected boolean mCustomAxisMin, mCustomAxisMax;
    protected float mSpaceMin, mSpaceMax;

    /** The computed range and label values. */
    public float mAxisMinimum, mAxisMaximum, mAxisRange;
    public float[] mEntries = new float[0];
    public int mDecimals;

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter != null) return mValueFormatter;
        int d = Math.min(mDecimals, mDefaultFormatter.length - 1);
        if (mDefaultFormatter[d] == null) mDefaultFormatter[d] = new DefaultValueFormatter(d);
        return mDefaultFormatter[d];
    }

    public void setValueFormatter(ValueFormatter f) {
        mValueFormatter = f;
    }

    public String getFormattedLabel(int index) {
        return index < 0 || index >= mEntries.length ? "" : getValueFormatter().getAxisLabel(mEntries[index], this);
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public void setAxisLineWidth(float width) {
        // The width is stored as given; MPAndroidChart converts it from dp to pixels when it is
        // set.
        mAxisLineWidth = width;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The dash and gap lengths are converted from dp to pixels here; MPAndroidChart hands them
        // to the DashPathEffect unconverted.
        mGridDashPathEffect = new DashPathEffect(new float[]{Utils.convertDpToPixel(lineLength),
                Utils.convertDpToPixel(spaceLength)}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return mGridDashPathEffect;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setDrawGridLinesBehindData(boolean enabled) {
        mDrawGridLinesBehindData = enabled;
    }

    public boolean isDrawGridLinesBehindDataEnabled() {
        return mDrawGridLinesBehindData;
    }

    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    public int getLabelCount() {
        return mLabelCount;
    }

    public void setLabelCount(int count) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = false;
    }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        setLabelCount(count);
        mForceLabels = force;
    }

    public float getGranularity() {
        return mGranularity;
    }

    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    public boolean isGranularityEnabled() {
        return mGranularityEnabled;
    }

    public void setGranularityEnabled(boolean enabled) {
        mGranularityEnabled = enabled;
    }

    public void addLimitLine(LimitLine l) {
        mLimitLines.add(l);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return mLimitLines;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        mAxisRange = Math.abs(mAxisMaximum - min);
    }

    public void resetAxisMinimum() {
        mCustomAxisMin = false;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - mAxisMinimum);
    }

    /** @deprecated use getAxisMinimum */
    @Deprecated
    public float getAxisMinValue() {
        return getAxisMinimum();
    }

    /** @deprecated use setAxisMinimum */
    @Deprecated
    public void setAxisMinValue(float min) {
        setAxisMinimum(min);
    }

    /** @deprecated use getAxisMaximum */
    @Deprecated
    public float getAxisMaxValue() {
        return getAxisMaximum();
    }

    /** @deprecated use setAxisMaximum */
    @Deprecated
    public void setAxisMaxValue(float max) {
        setAxisMaximum(max);
    }

    public float getSpaceMin() {
        return mSpaceMin;
    }

    public void setSpaceMin(float space) {
        mSpaceMin = space;
    }

    public float getSpaceMax() {
        return mSpaceMax;
    }

    public void setSpaceMax(float space) {
        mSpaceMax = space;
    }

    /** Sets the range from the data's, where no minimum or maximum was set, then the labels. */
    public void calculate(float dataMin, float dataMax) {
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - mSpaceMin;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + mSpaceMax;
        if (Math.abs(max - min) == 0f) {
            max += 1f;
            // A custom minimum stays where it was set when the range is empty; MPAndroidChart
            // lowers the minimum by 1 in that case as well.
            if (!mCustomAxisMin) min -= 1f;
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
        computeLabels();
    }

    /**
     * Picks about labelCount labels at a round step (one significant digit, never less than the
     * granularity when that is on) and the decimals they need.
     */
    protected void computeLabels() {
        double min = mAxisMinimum, max = mAxisMaximum, range = max - min;
        if (range <= 0 || Double.isInfinite(range) || Double.isNaN(range)) {
            mEntries = new float[0];
            return;
        }
        double step;
        if (mForceLabels) {
            step = range / (mLabelCount - 1);
            mEntries = new float[mLabelCount];
            for (int i = 0; i < mLabelCount; i++) mEntries[i] = (float) (min + i * step);
        } else {
            double raw = range / mLabelCount;
            double mag = Math.pow(10, Math.floor(Math.log10(raw)));
            step = Math.round(raw / mag) * mag;
            if (step / mag > 5) step = 10 * mag;
            if (mGranularityEnabled && step < mGranularity) step = mGranularity;
            double first = Math.ceil(min / step) * step;
            int n = 0;
            for (double v = first; v <= max + step * 1e-6; v += step) n++;
            mEntries = new float[n];
            for (int i = 0; i < n; i++) {
                double v = first + i * step;
                mEntries[i] = (float) (Math.abs(v) < step * 1e-6 ? 0 : v);
            }
        }
        mDecimals = step < 1 ? (int) Math.ceil(-Math.log10(step)) : 0;
    }
}
