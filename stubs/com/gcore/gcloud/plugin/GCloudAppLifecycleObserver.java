// Stand-in for GCloud's lifecycle observer type (GCloud is not served): what a plugin that
// GCloudAppLifecycle loads by name implements to receive the activity's lifecycle.
package com.gcore.gcloud.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public interface GCloudAppLifecycleObserver {
    void onCreate(Activity activity, Bundle savedInstanceState);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onRestart();
    void onDestroy();
    void onNewIntent(Intent intent);
    void onActivityResult(int requestCode, int resultCode, Intent data);
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
