// Stand-in for GCloud's com.gcore.gcloud.plugin.GCloudAppLifecycle (GCloud is not served): it
// loads observers by class name and hands each lifecycle call on to those it could load.
package com.gcore.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GCloudAppLifecycle {
    private static final String TAG = "GCloudAppLifecycle";
    public static final GCloudAppLifecycle Instance = new GCloudAppLifecycle();

    private final List<GCloudAppLifecycleObserver> observers = new CopyOnWriteArrayList<>();

    /** Returns false when the class is absent or is no observer; a name is added once. */
    public boolean addObserverByName(String className) {
        for (GCloudAppLifecycleObserver observer : observers) {
            if (observer.getClass().getName().equals(className)) return true;
        }
        try {
            Object observer = Class.forName(className).getDeclaredConstructor().newInstance();
            if (observer instanceof GCloudAppLifecycleObserver) {
                observers.add((GCloudAppLifecycleObserver) observer);
                Log.i(TAG, "observer added: " + className);
                return true;
            }
            Log.w(TAG, "not a lifecycle observer: " + className);
        } catch (ReflectiveOperationException | LinkageError e) {
            Log.w(TAG, "observer not loaded: " + className + " (" + e + ")");
        }
        return false;
    }

    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (GCloudAppLifecycleObserver o : observers) o.onCreate(activity, savedInstanceState);
    }

    public void onStart() {
        for (GCloudAppLifecycleObserver o : observers) o.onStart();
    }

    public void onResume() {
        for (GCloudAppLifecycleObserver o : observers) o.onResume();
    }

    public void onPause() {
        for (GCloudAppLifecycleObserver o : observers) o.onPause();
    }

    public void onStop() {
        for (GCloudAppLifecycleObserver o : observers) o.onStop();
    }

    public void onRestart() {
        for (GCloudAppLifecycleObserver o : observers) o.onRestart();
    }

    public void onDestroy() {
        for (GCloudAppLifecycleObserver o : observers) o.onDestroy();
    }

    public void onNewIntent(Intent intent) {
        for (GCloudAppLifecycleObserver o : observers) o.onNewIntent(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (GCloudAppLifecycleObserver o : observers) o.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (GCloudAppLifecycleObserver o : observers) o.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
