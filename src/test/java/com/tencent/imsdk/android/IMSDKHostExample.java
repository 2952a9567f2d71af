/*
 * Runs the host's part under Robolectric and prints rather than asserts. It sends log output to
 * stdout and sets up the Firebase init provider before anything else. It then builds the game
 * activity, initializes IMSDKModules with it, looks up modules by type and channel name, sends one
 * stat event and requests a push registration. The answer is polled for while the main looper is
 * drained.
 */
package com.tencent.imsdk.android;

import android.app.Activity;

import com.google.firebase.provider.FirebaseInitProvider;
import com.tencent.imsdk.android.api.IMSDKResult;
import com.tencent.imsdk.android.base.IMSDKModules;
import com.tencent.imsdk.android.base.interfaces.IStat;
import com.tencent.imsdk.android.base.push.IMSDKPushBase;
import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.tmgp.speedmobile.speedmobileVNG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The host's part, as IMSDK does it (README: mvn -q test -Pstart -Dstart.class=IMSDKHostExample):
 * the game hands IMSDK its activity, IMSDK builds the adapters of the channels the game names by
 * their class names, and calls them: a stat event to Beacon, a push registration with Firebase.
 */
@RunWith(RobolectricTestRunner.class)
public class IMSDKHostExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // The provider is created before the activity and the modules, so Firebase is initialized
        // before the push module is built.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.quadeno.speedvn.firebaseinitprovider");
        Activity game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        IMSDKModules.initialize(game);

        IStat stat = IMSDKModules.getModule("stat", "Beacon", game);
        IMSDKStatEventParams event = new IMSDKStatEventParams();
        event.eventName = "race_end";
        event.extraParams = new HashMap<>();
        event.extraParams.put("rank", "1");
        stat.reportEvent("eventReport", event);

        IMSDKPushBase push = IMSDKModules.getModule("push", "Firebase", game);
        BlockingQueue<IMSDKResult> result = new ArrayBlockingQueue<>(1);
        // The callback puts the result into a one-slot queue that the loop below polls.
        push.registerPush("", result::add);
        IMSDKResult registered = null;
        // Each of at most 300 rounds runs queued main-looper work and then waits up to 50 ms,
        // about 15 s in all. If nothing arrives, registered stays null and the printout shows
        // null.
        for (int i = 0; i < 300 && registered == null; i++) {
            ShadowLooper.idleMainLooper();
            registered = result.poll(50, TimeUnit.MILLISECONDS);
        }
        System.out.println("example: push registration answered " + registered);
    }
}
