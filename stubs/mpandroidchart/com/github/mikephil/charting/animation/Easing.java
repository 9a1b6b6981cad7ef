// A stand-in for MPAndroidChart, written from the app's calls.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

/**
 * Only EaseInOutQuad exists here; MPAndroidChart's Easing offers many more curves.
 */
public class Easing {

    public interface EasingFunction extends TimeInterpolator {
        @Override
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = input -> {
        float t = input * 2f;
        if (t < 1f) {
            return 0.5f * t * t;
        }
        t -= 1f;
        return -0.5f * (t * (t - 2f) - 1f);
    };
}
