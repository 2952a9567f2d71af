// Stand-in for the Unity engine's com.unity3d.player.UnityPlayerActivity (Unity is not served): a
// plain Activity that keeps UnityPlayer.currentActivity, with no engine or renderer behind it.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's own activity instead creates a UnityPlayer view, shows it as its content and
        // forwards lifecycle calls to it, and that player records currentActivity; this stub only
        // sets the field itself.
        UnityPlayer.currentActivity = this;
    }
}
