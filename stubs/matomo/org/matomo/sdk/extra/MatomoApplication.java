// A stand-in for the Matomo Android SDK (org.matomo.sdk), written from the app's calls: the
// Application base class, handing out one tracker that keeps what it is sent in memory.
package org.matomo.sdk.extra;

import android.app.Application;

import org.matomo.sdk.Tracker;

public abstract class MatomoApplication extends Application {

    private Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            tracker = new Tracker();
        }
        return tracker;
    }
}
