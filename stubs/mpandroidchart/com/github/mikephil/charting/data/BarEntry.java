// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.data;

/** A bar; a stacked bar holds its segments in yVals and their sum as y. */
public class BarEntry extends Entry {

    private float[] mYVals;

    public BarEntry(float x, float y) {
        super(x, y);
    }

    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }

    public BarEntry(float x, float[] vals) {
        super(x, sum(vals));
        mYVals = vals;
    }

    public float[] getYVals() {
        return mYVals;
    }

    public boolean isStacked() {
        return mYVals != null;
    }

    /** The lowest and highest points the bar reaches from 0, stacked segments included. */
    public float getNegativeSum() {
        if (mYVals == null) {
            return Math.min(0f, getY());
        }
        float s = 0f;
        for (float v : mYVals) {
            if (v < 0) s += v;
        }
        return s;
    }

    public float getPositiveSum() {
        if (mYVals == null) {
            return Math.max(0f, getY());
        }
        float s = 0f;
        for (float v : mYVals) {
            if (v > 0) s += v;
        }
        return s;
    }

    private static float sum(float[] vals) {
        float s = 0f;
        if (vals != null) {
            for (float v : vals) s += v;
        }
        return s;
    }
}
