// A stand-in for the Matomo Android SDK (org.matomo.sdk): one hit, as Matomo's query parameters
// ("url", "action_name", "e_c", "e_a", "e_n").
package org.matomo.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackMe {

    private final Map<String, String> values = new LinkedHashMap<>();

    public TrackMe set(String key, String value) {
        values.put(key, value);
        return this;
    }

    public String get(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
