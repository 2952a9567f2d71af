/*
 * Serializes the runtime subclass's fields, using a new Gson on each call.
 */
package vng.com.gtsdk.core.model;

import com.google.gson.Gson;

/**
 * Base of the old kit's models that are kept as JSON.
 */
public class ModelInfo {
    public String toJson() {
        return new Gson().toJson(this);
    }
}
