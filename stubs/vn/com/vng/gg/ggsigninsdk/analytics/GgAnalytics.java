// Stand-in for the GGID (VNGGames ID) sign-in SDK's analytics client, which is private and not
// served by any registry: logEvent, as the PASS GGID tracker calls it. Nothing is sent; the events
// are kept so the SDK's own path to them can be checked.
package vn.com.vng.gg.ggsigninsdk.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class GgAnalytics {
    /** One logged event: its name and parameters. */
    public static final class Event {
        public final String name;
        public final Map<String, String> params;

        Event(String name, Map<String, String> params) {
            this.name = name;
            this.params = params == null ? new HashMap<>() : new HashMap<>(params);
        }
    }

    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private GgAnalytics() {
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        events.add(new Event(eventName, params));
    }

    /** The events logged so far, oldest first. */
    public static List<Event> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
