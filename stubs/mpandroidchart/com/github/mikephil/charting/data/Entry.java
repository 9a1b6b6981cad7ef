// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.data;

/** One value of a chart: its position x and its value y, with an optional object of the caller. */
public class Entry {

    private final float x;
    private final float y;
    private Object data;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Object data) {
        this(x, y);
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
