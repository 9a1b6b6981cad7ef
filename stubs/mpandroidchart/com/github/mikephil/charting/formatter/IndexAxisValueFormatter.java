// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.formatter;

/** Labels x = i with values[i]; an x that rounds outside the array gets "". */
public class IndexAxisValueFormatter extends ValueFormatter {

    private final String[] mValues;

    public IndexAxisValueFormatter(String[] values) {
        mValues = values == null ? new String[0] : values;
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        return index >= 0 && index < mValues.length && mValues[index] != null ? mValues[index] : "";
    }
}
