/*
 * Exercises the game activity under Robolectric: the lifecycle calls it passes to the registered
 * observer, deep links it saves in the player preferences, display and system-property queries,
 * notch detection, and opening links in a custom tab. Each test builds a fresh activity. The
 * observer's call log is static and shared, so it is cleared before every test.
 */
package com.tencent.tmgp.speedmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Display;

import androidx.browser.customtabs.CustomTabsService;

import com.gsdk.gcloud.GCloudAppLifecycleListener;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    @Before
    public void clearObserver() {
        // The log outlives each test's activity; without clearing it, the indices and sizes
        // checked below would include entries from earlier tests.
        GCloudAppLifecycleListener.calls.clear();
    }

    /**
     * Opens the preferences file named after the package plus ".v2.playerprefs", where the deep
     * link is expected to be stored; mode 0 is private.
     */
    private static SharedPreferences playerPrefs(Activity a) {
        return a.getSharedPreferences(a.getPackageName() + ".v2.playerprefs", 0);
    }

    @Test
    public void lifecycleReachesTheObserversRegisteredByName() {
        ActivityController<speedmobileVNG> c = Robolectric.buildActivity(speedmobileVNG.class).setup();
        // Creating the activity also makes it the static current activity that other code reads.
        assertEquals(c.get(), UnityPlayer.currentActivity);
        c.get().onActivityResult(5, Activity.RESULT_OK, null);
        c.get().onRequestPermissionsResult(100, new String[0], new int[0]);
        // Drives a second full cycle through a new intent and on to destroy, so every forwarded
        // callback appears in the log at least once.
        c.pause().stop().restart().resume().newIntent(new Intent("other")).pause().stop().destroy();
        // Fourteen entries in order: the setup sequence, the two results with their request codes,
        // then the second cycle, where the new intent is logged as "onNewIntent null".
        assertEquals(Arrays.asList("onCreate speedmobileVNG", "onStart", "onResume",
                "onActivityResult 5", "onRequestPermissionsResult 100",
                "onPause", "onStop", "onRestart", "onStart", "onResume", "onNewIntent null",
                "onPause", "onStop", "onDestroy"), GCloudAppLifecycleListener.calls);

        // the other build's activity registers the same way; each observer is added once
        Robolectric.buildActivity(speedmobileGRN.class).create();
        // The second activity's onCreate is entry 14 and the total is 15. Creating another
        // activity therefore does not make the earlier observer log twice.
        assertEquals("onCreate speedmobileGRN", GCloudAppLifecycleListener.calls.get(14));
        assertEquals(15, GCloudAppLifecycleListener.calls.size());
    }

    @Test
    public void deepLinkIsSavedWhereUnityReadsIt() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("com.quadeno.speedvn://gift?code=A1"));
        // `setup()` runs create, start and resume, so the launch intent's URI must be saved
        // somewhere in that sequence.
        ActivityController<speedmobileVNG> c = Robolectric.buildActivity(speedmobileVNG.class, view).setup();
        assertEquals("com.quadeno.speedvn://gift?code=A1", playerPrefs(c.get()).getString("DeepLinkData", null));

        // A later VIEW intent overwrites the saved link.
        c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("com.quadeno.speedvn://event?id=2")));
        assertEquals("com.quadeno.speedvn://event?id=2", playerPrefs(c.get()).getString("DeepLinkData", null));

        // an intent of another action, or a view without a URI, leaves it as it is
        c.newIntent(new Intent("other", Uri.parse("com.quadeno.speedvn://no")));
        c.newIntent(new Intent(Intent.ACTION_VIEW));
        assertEquals("com.quadeno.speedvn://event?id=2", playerPrefs(c.get()).getString("DeepLinkData", null));
    }

    @Test
    public void displayQueries() {
        speedmobile game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        ShadowDisplay display = shadowOf(ShadowDisplay.getDefaultDisplay());
        // The screen size comes from the real display size as "width,height", so 2400 by 1080
        // gives "2400,1080".
        display.setRealWidth(2400);
        display.setRealHeight(1080);
        assertEquals("2400,1080", game.GetPhoneScreenSize());

        // The default display reports 60 Hz.
        assertEquals(60, game.getDeviceCurrentRefreshRate());
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                new Display.Mode(2400, 1080, 60f), new Display.Mode(2400, 1080, 88.9f));
        // The highest supported mode, 88.9 Hz, is expected as 90, while 144 below stays 144.
        assertEquals(90, game.getDeviceSupportRefreshRate());
        ShadowDisplayManager.setSupportedModes(Display.DEFAULT_DISPLAY,
                new Display.Mode(2400, 1080, 60f), new Display.Mode(2400, 1080, 144f));
        assertEquals(144, game.getDeviceSupportRefreshRate());

        ShadowSystemProperties.override("ro.board.platform", "mt6893");
        assertEquals("mt6893", game.GetCPUPlatform());
        ShadowSystemProperties.override("ro.test.level", "3");
        // An integer property is parsed from its string value, so "3" gives 3.
        assertEquals(3, speedmobile.getSysPropertyInt("ro.test.level", 9));
        // An absent property gives 0, not the default of 9 passed in.
        assertEquals(0, speedmobile.getSysPropertyInt("ro.test.absent", 9));
    }

    @Test
    public void notchOfXiaomiIsTheStatusBar() {
        speedmobile game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        // Without the notch property there is no notch, and its width is 0.
        assertFalse(game.GetNotchExist());
        assertEquals(0f, game.GetNotchWidth(), 0f);

        ShadowSystemProperties.override("ro.miui.notch", "1");
        // Once the property is "1", a notch is reported and its width equals the status bar
        // height, which must be positive.
        assertTrue(game.GetNotchExist());
        assertEquals(game.getStatusBarHeight(), game.GetNotchWidth(), 0f);
        assertTrue(game.getStatusBarHeight() > 0);
    }

    @Test
    public void customTabOpensInTheBrowserThatSupportsIt() {
        speedmobile game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        // With no browser that offers a custom tabs service, the link opens as a plain VIEW intent
        // with no target package.
        game.openCustomTab("https://example.com/news");
        Intent tab = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.com/news", tab.getDataString());
        assertNull(tab.getPackage());

        PackageManager pm = game.getPackageManager();
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Main");
        // Registers a browser activity that handles http and https VIEW intents, plus a service in
        // the same package that answers the custom tabs connection action; that package then
        // qualifies for the tab.
        shadowOf(pm).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("http");
        web.addDataScheme("https");
        shadowOf(pm).addIntentFilterForActivity(browser, web);
        ComponentName tabs = new ComponentName("org.example.browser", "org.example.browser.Tabs");
        shadowOf(pm).addServiceIfNotPresent(tabs);
        shadowOf(pm).addIntentFilterForService(tabs, new IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION));

        game.openCustomTab("https://example.com/event");
        tab = shadowOf(game).getNextStartedActivity();
        // The tab is now aimed at that browser's package, still carrying the same URL.
        assertEquals("org.example.browser", tab.getPackage());
        assertEquals("https://example.com/event", tab.getDataString());
    }
}
