// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.model;

/** A bar fill running from startColor at the bar's top to endColor at its base. */
public class GradientColor {

    private final int startColor;
    private final int endColor;

    public GradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getEndColor() {
        return endColor;
    }
}
