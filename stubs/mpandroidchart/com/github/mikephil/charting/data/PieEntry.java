// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.data;

/** A slice: its value (y) and label. */
public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label, Object data) {
        super(0f, value, data);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
