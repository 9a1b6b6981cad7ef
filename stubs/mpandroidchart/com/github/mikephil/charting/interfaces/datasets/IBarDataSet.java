// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.model.GradientColor;

public interface IBarDataSet extends IDataSet<BarEntry> {

    boolean isStacked();

    int getStackSize();

    String[] getStackLabels();

    /** The fill of bar (or segment) index, or null for a plain colour. */
    GradientColor getGradientColor(int index);
}
