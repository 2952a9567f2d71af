/*
 * Walks the chain of activity starts. It builds the first intent, then repeatedly creates the
 * named activity, gives it focus and follows the next intent it started, printing each step. It
 * ends by printing the deep link saved in the player preferences.
 */
package com.tencent.tmgp.speedmobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): runs the app under Robolectric the way Android starts it. The
 * launcher (or, with -Dstart.uri, the activity that the manifest gives the VIEW intent to) is
 * created, gets window focus and starts the next activity, which is created and resumed in turn.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        // Sends the app's log output to standard output so it appears alongside the start lines.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        String uri = System.getProperty("start.uri", "");
        Intent intent;
        // An unset property, or one still holding an unexpanded "${...}" placeholder, falls back
        // to the launcher intent.
        if (uri.isEmpty() || uri.startsWith("${")) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // The VIEW intent is limited to this package and resolved through the manifest; a URI
            // that no activity takes stops the run with an exception.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app.getPackageName());
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) throw new IllegalArgumentException("no activity takes " + uri);
            intent.setComponent(target.getComponentInfo().getComponentName());
        }
        // Stops when an activity starts nothing, or starts an intent without an explicit
        // component, such as an implicit VIEW for a browser.
        while (intent != null && intent.getComponent() != null) {
            System.out.println("start: " + intent);
            Class<? extends Activity> cls =
                    (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            c.windowFocusChanged(true);
            Activity activity = c.get();
            System.out.println("start: " + cls.getSimpleName() + (activity.isFinishing() ? " finished" : " resumed"));
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The same preferences file the game test reads the deep link from.
        String link = app.getSharedPreferences(app.getPackageName() + ".v2.playerprefs", 0)
                .getString("DeepLinkData", null);
        System.out.println("start: DeepLinkData = " + link);
    }
}
