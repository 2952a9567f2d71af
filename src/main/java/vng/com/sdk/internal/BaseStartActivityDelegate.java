/*
 * Holds the Activity given at construction and returns it as the launch context for the Facebook
 * login library's StartActivityDelegate.
 */
package vng.com.sdk.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.StartActivityDelegate;

public abstract class BaseStartActivityDelegate implements StartActivityDelegate {
    private Activity activity;
    public BaseStartActivityDelegate(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Activity getActivityContext() {
        // Returns exactly what the constructor received; nothing here checks it for null.
        return this.activity;
    }

    @Override
    public void startActivityForResult(Intent intent, int i) {

    }
}
