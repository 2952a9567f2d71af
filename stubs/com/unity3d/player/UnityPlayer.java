// Stand-in for the Unity engine's com.unity3d.player.UnityPlayer (Unity is not served): only the
// static current activity that the game's Java side reads.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    /** The activity that hosts the game, set by UnityPlayerActivity when it is created. */
    public static Activity currentActivity;
}
