/*
 * Turns accelerometer readings into shake callbacks. Each reading's three axes are scaled to g and
 * combined into one magnitude. Past the threshold, a shake reaches the listener only if 500 ms
 * have passed since the last one reported.
 */
package com.gamooga.targetact.client;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Accelerometer listener that reports a shake: more than 2.7 g, at most once every 500 ms.
 */
public class MotionEventDetector implements SensorEventListener {

    private static final float SHAKE_THRESHOLD_GRAVITY = 2.7F;
    private static final int SHAKE_SLOP_TIME_MS = 500;

    private OnMotionEventListener mListener;
    private long mShakeTimestamp;

    public interface OnMotionEventListener {
        void onEvent(boolean event);
    }

    public void setOnMotionEventListener(OnMotionEventListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // With no listener set, a reading is dropped before anything is computed, and the
        // timestamp stays as it was.
        if (mListener == null) {
            return;
        }
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        // For example, readings of 20, 15 and 10 m/s² give about 2.04, 1.53 and 1.02 g, a
        // magnitude of about 2.75, which exceeds 2.7.
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce > SHAKE_THRESHOLD_GRAVITY) {
            long now = System.currentTimeMillis();
            // Shakes inside the window are skipped without moving the timestamp. A long shake
            // therefore reports about once every 500 ms.
            if (mShakeTimestamp + SHAKE_SLOP_TIME_MS > now) {
                return;
            }
            mShakeTimestamp = now;
            mListener.onEvent(true);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
