// A stand-in for the Matomo Android SDK (org.matomo.sdk): the builder that makes screen views and
// events and hands them to a Tracker.
package org.matomo.sdk.extra;

import org.matomo.sdk.TrackMe;
import org.matomo.sdk.Tracker;

public class TrackHelper {

    private TrackHelper() {
    }

    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public static class Screen {
        private final TrackMe trackMe = new TrackMe();

        Screen(String path) {
            trackMe.set("url", path);
        }

        public Screen title(String title) {
            trackMe.set("action_name", title);
            return this;
        }

        /**
         * Every call tracks the same TrackMe object, so later title() or name() calls change hits
         * already tracked. Matomo builds a new one for each with().
         */
        public void with(Tracker tracker) {
            tracker.track(trackMe);
        }
    }

    public static class EventBuilder {
        private final TrackMe trackMe = new TrackMe();

        EventBuilder(String category, String action) {
            trackMe.set("e_c", category).set("e_a", action);
        }

        public EventBuilder name(String name) {
            trackMe.set("e_n", name);
            return this;
        }

        public void with(Tracker tracker) {
            tracker.track(trackMe);
        }
    }
}
