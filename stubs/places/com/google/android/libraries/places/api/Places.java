// A stand-in for the Places SDK (com.google.android.libraries.places), written from the app's
// calls: no Google service here, so it only notes that it was initialised.
package com.google.android.libraries.places.api;

import android.content.Context;

public class Places {

    private static boolean initialized;

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }
}
