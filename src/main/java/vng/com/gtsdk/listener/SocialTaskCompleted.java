/*
 * Callback for a social task: a JSON result, a failure with message and title, or a cancel.
 */
package vng.com.gtsdk.listener;

import org.json.JSONObject;

public interface SocialTaskCompleted {
    void onComplete(JSONObject obj);

    void onFailure(String message, String title);

    void onCancel();
}
