/*
 * Process-wide singleton that guards one JSON object with its own lock: setInfo swaps in a new
 * object, treating null as empty, and getString returns "" for a missing key.
 */
package vng.com.gtsdk.core.model;

import org.json.JSONObject;

/**
 * Keeps the "extInfo" object of the last login reply, for the game to read.
 */
public final class ExtManager {
    public static final ExtManager shared = new ExtManager();

    private JSONObject info = new JSONObject();

    private ExtManager() {
    }

    public synchronized void setInfo(JSONObject info) {
        this.info = info == null ? new JSONObject() : info;
    }

    public synchronized JSONObject getInfo() {
        return info;
    }

    public synchronized String getString(String key) {
        return info.optString(key, "");
    }
}
