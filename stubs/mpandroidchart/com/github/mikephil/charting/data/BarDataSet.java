// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.model.GradientColor;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private List<GradientColor> mGradientColors;
    private String[] mStackLabels = new String[0];
    private int mStackSize;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public void calcMinMax() {
        super.calcMinMax();
        mStackSize = 1;
        for (BarEntry e : mEntries) {
            if (e != null && e.isStacked()) mStackSize = Math.max(mStackSize, e.getYVals().length);
        }
    }

    @Override
    protected void calcMinMaxY(BarEntry e) {
        mYMin = Math.min(mYMin, e.isStacked() ? e.getNegativeSum() : e.getY());
        mYMax = Math.max(mYMax, e.isStacked() ? e.getPositiveSum() : e.getY());
    }

    @Override
    public boolean isStacked() {
        return mStackSize > 1;
    }

    @Override
    public int getStackSize() {
        return mStackSize;
    }

    @Override
    public String[] getStackLabels() {
        return mStackLabels;
    }

    public void setStackLabels(String[] labels) {
        mStackLabels = labels;
    }

    public List<GradientColor> getGradientColors() {
        return mGradientColors;
    }

    public void setGradientColors(List<GradientColor> gradientColors) {
        mGradientColors = gradientColors;
    }

    @Override
    public GradientColor getGradientColor(int index) {
        return mGradientColors == null || mGradientColors.isEmpty() ? null
                : mGradientColors.get(index % mGradientColors.size());
    }
}
