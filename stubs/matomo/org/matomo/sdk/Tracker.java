// A stand-in for the Matomo Android SDK (org.matomo.sdk): nothing is sent anywhere; every
// tracked hit is kept, in order, for a test to read.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Tracker {

    private final List<TrackMe> tracked = Collections.synchronizedList(new ArrayList<>());

    public Tracker track(TrackMe trackMe) {
        tracked.add(trackMe);
        return this;
    }

    public List<TrackMe> getTracked() {
        return new ArrayList<>(tracked);
    }
}
