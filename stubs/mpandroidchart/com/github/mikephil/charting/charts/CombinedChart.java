// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.CombinedData;

/** Bars with lines drawn over them on the same axes. */
public class CombinedChart extends BarLineChartBase<CombinedData> {

    public CombinedChart(Context context) {
        super(context);
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CombinedChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected BarData getBarDataToDraw() {
        return mData.getBarData();
    }

    @Override
    protected void drawData(Canvas c, boolean values) {
        // Only bars, then lines, are drawn; MPAndroidChart also draws bubble, candle and scatter
        // data in its draw order.
        BarData bars = mData.getBarData();
        if (bars != null) drawBars(c, bars, 0, values);
        if (mData.getLineData() != null) {
            drawLines(c, mData.getLineData(), bars == null ? 0 : bars.getDataSetCount(), values);
        }
    }
}
