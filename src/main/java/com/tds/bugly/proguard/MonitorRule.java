/*
 * String parameters merged from JSON by update and read back by get with a caller-supplied
 * default.
 */
package com.tds.bugly.proguard;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A named rule of the monitor config: free key/value parameters a monitor reads.
 */
public class MonitorRule {

    public final String name;
    public final Map<String, String> params = new HashMap<>();

    public MonitorRule(String name) {
        this.name = name;
    }

    public String get(String key, String defaultValue) {
        String value = params.get(key);
        return value == null ? defaultValue : value;
    }

    public void update(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString gives each value its string form, so a numeric 3 is stored as "3" and a
            // nested object as its JSON text.
            params.put(key, json.optString(key));
        }
    }
}
