// Stand-in for ThinkingData's analytics SDK (cn.thinkingdata.analytics.TDAnalytics), which no
// registry serves: only the calls the PASS trackers make. It sends nothing; it keeps the super
// properties and the events it was given, so the SDK's own code around it can run and be checked.
package cn.thinkingdata.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public final class TDAnalytics {
    /** One tracked event: its name and properties (super properties merged in, as the SDK does). */
    public static final class Event {
        public final String name;
        public final JSONObject properties;

        Event(String name, JSONObject properties) {
            this.name = name;
            this.properties = properties;
        }
    }

    private static final JSONObject superProperties = new JSONObject();
    private static final List<Event> events = Collections.synchronizedList(new ArrayList<>());

    private TDAnalytics() {
    }

    public static synchronized void setSuperProperties(JSONObject properties) {
        if (properties == null) return;
        for (java.util.Iterator<String> it = properties.keys(); it.hasNext(); ) {
            String key = it.next();
            try {
                superProperties.put(key, properties.opt(key));
            } catch (JSONException ignored) {
                // a key is never null here
            }
        }
    }

    public static synchronized JSONObject getSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = getSuperProperties();
        if (properties != null) {
            for (java.util.Iterator<String> it = properties.keys(); it.hasNext(); ) {
                String key = it.next();
                try {
                    all.put(key, properties.opt(key));
                } catch (JSONException ignored) {
                    // a key is never null here
                }
            }
        }
        // The real SDK queues each event for its server. Here the event is only appended to a
        // static list that nothing clears, so events from earlier tests in the same process stay
        // in getTrackedEvents.
        events.add(new Event(eventName, all));
    }

    /** The events tracked so far, oldest first. */
    public static List<Event> getTrackedEvents() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }
}
