// A stand-in for SwipeableRV (io.huannguyen.swipeablerv), written from the app's calls.
package io.huannguyen.swipeablerv.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
