/*
 * Implements every GCloudAppLifecycleObserver callback by appending a short text to one static
 * list, so a test can read back which callbacks ran and in what order. The list is shared by all
 * instances and never cleared here. A test therefore has to clear it, or compare only what it
 * added.
 */
package com.gsdk.gcloud;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gcore.gcloud.plugin.GCloudAppLifecycleObserver;

import java.util.ArrayList;
import java.util.List;

/** Test double of one GCloud plugin the game activity registers by name: it records each call. */
public class GCloudAppLifecycleListener implements GCloudAppLifecycleObserver {
    public static final List<String> calls = new ArrayList<>();

    /**
     * The entry names the activity by its simple class name only, so activities of the same simple
     * name look alike.
     */
    @Override public void onCreate(Activity activity, Bundle savedInstanceState) { calls.add("onCreate " + activity.getClass().getSimpleName()); }
    @Override public void onStart() { calls.add("onStart"); }
    @Override public void onResume() { calls.add("onResume"); }
    @Override public void onPause() { calls.add("onPause"); }
    @Override public void onStop() { calls.add("onStop"); }
    @Override public void onRestart() { calls.add("onRestart"); }
    @Override public void onDestroy() { calls.add("onDestroy"); }
    /**
     * Records the intent's data URI; an intent without data is recorded with "null" appended.
     */
    @Override public void onNewIntent(Intent intent) { calls.add("onNewIntent " + intent.getData()); }
    /**
     * Only the request code is kept; resultCode and data leave no trace in the list.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) { calls.add("onActivityResult " + requestCode); }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) { calls.add("onRequestPermissionsResult " + requestCode); }
}
