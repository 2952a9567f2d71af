/*
 * Each request ends in one of these two calls, never both.
 */
package vng.com.gtsdk.core.network;

import org.json.JSONObject;

/**
 * Result of a {@link Request}, given on the main thread.
 */
public interface RequestListener {
    void success(JSONObject json);

    void fail(Error error);
}
