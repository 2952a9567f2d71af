/*
 * Tests the launcher activities under Robolectric. The manifest launcher starts the game and
 * forwards a VIEW URI, and an unsupported-ABI warning holds the start back until the user
 * continues. A duplicate launcher finishes itself, and a leftover temporary OBB is renamed for one
 * manufacturer only. The GRN launcher runs a storage-permission flow from an explanation dialog,
 * through the settings page, to the game start. The launchers act once they gain window focus, so
 * most tests send focus after setup; SDK_INT is forced in some tests and restored after each one.
 */
package com.tencent.tmgp.speedmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The permission the GRN flow asks for when SDK_INT is 30.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured per test instance so `restoreSdk` can undo the reflection writes to SDK_INT;
     * otherwise they would carry into later tests.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private Intent launcherIntent() {
        // The manifest's launcher intent for this package, as a home screen would use it.
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private MainActivity focus(Class<? extends MainActivity> cls, Intent intent) {
        ActivityController<? extends MainActivity> c = Robolectric.buildActivity(cls, intent).setup();
        // The launcher starts the next activity after gaining focus, so `setup()` alone is not
        // enough here.
        c.windowFocusChanged(true);
        return c.get();
    }

    @Test
    public void launcherFromManifestStartsGameAndForwardsDeepLink() {
        Intent launch = launcherIntent();
        // The manifest's launcher must be the VN launcher.
        assertEquals(MainActivityVN.class.getName(), launch.getComponent().getClassName());
        MainActivity launcher = focus(MainActivityVN.class, launch);
        Intent game = shadowOf(launcher).getNextStartedActivity();
        assertEquals(speedmobileVNG.class.getName(), game.getComponent().getClassName());
        // A plain launch forwards no data, and the launcher finishes once the game is started.
        assertNull(game.getData());
        assertTrue(launcher.isFinishing());

        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("com.quadeno.speedvn://event?id=7"));
        view.setPackage(app.getPackageName());
        // The VIEW intent is resolved through the manifest as the system would, and the resolved
        // component is set explicitly before the activity is built. The game intent must then keep
        // the VIEW action and the URI.
        Intent resolved = new Intent(view).setComponent(
                app.getPackageManager().resolveActivity(view, 0).getComponentInfo().getComponentName());
        game = shadowOf(focus(MainActivityVN.class, resolved)).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, game.getAction());
        assertEquals("com.quadeno.speedvn://event?id=7", game.getDataString());
    }

    @Test
    public void x86DeviceIsWarnedBeforeTheGameStarts() {
        // An x86_64 ABI makes the launcher show a warning instead of starting the game. Its
        // negative button continues, and the game start is only seen after the main looper is
        // idled.
        ShadowSystemProperties.override("ro.product.cpu.abi", "x86_64");
        MainActivity launcher = focus(MainActivityVN.class, launcherIntent());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unsupported device", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(speedmobileVNG.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondLauncherCopyClosesItself() {
        ActivityController<MainActivityVN> c = Robolectric.buildActivity(MainActivityVN.class, launcherIntent());
        // Marked as not the task root before create, a launcher started by the launcher intent is
        // a second copy and finishes in onCreate.
        shadowOf(c.get()).setIsTaskRoot(false);
        c.create();
        assertTrue(c.get().isFinishing());

        // a deep link into a running task is not a second launcher copy
        c = Robolectric.buildActivity(MainActivityVN.class, new Intent(Intent.ACTION_VIEW, Uri.parse("com.quadeno.speedvn://x")));
        shadowOf(c.get()).setIsTaskRoot(false);
        c.create();
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void obbLeftAsTempIsRenamedOnOppoOnly() throws Exception {
        // Creates the OBB directory on the emulated external storage. The file follows the
        // "main.<number>.<package>.obb" pattern, and the leftover copy carries a "temp." prefix.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + app.getPackageName());
        assertTrue(dir.mkdirs() || dir.isDirectory());
        String name = "main.1470020096." + app.getPackageName() + ".obb";
        File temp = new File(dir, "temp." + name);
        assertTrue(temp.createNewFile());

        focus(MainActivityVN.class, launcherIntent());
        // With the default manufacturer the temporary file is left alone.
        assertTrue(temp.exists());

        // With the manufacturer set to this value, the next launch renames "temp.<name>" to
        // "<name>".
        ShadowBuild.setManufacturer("OPPO");
        focus(MainActivityVN.class, launcherIntent());
        assertFalse(temp.exists());
        assertTrue(new File(dir, name).exists());
    }

    @Test
    public void localeStringByResourceName() {
        MainActivity launcher = Robolectric.buildActivity(MainActivityVN.class).create().get();
        // Strings are looked up by resource name; an unknown name gives an empty string.
        assertEquals("OK", launcher.GetLocaleString("nss_submit"));
        assertEquals("", launcher.GetLocaleString("no_such_string"));
    }

    private Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        return d;
    }

    private void click(Dialog d, int which) {
        ((androidx.appcompat.app.AlertDialog) d).getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void grnAsksForStorageThenSendsARefusalToSettings() {
        // At the default test SDK the game starts without asking (see the last test), so the flow
        // is reached only with SDK_INT forced to 30.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        ActivityController<MainActivityGRN> c = Robolectric.buildActivity(MainActivityGRN.class).setup();
        c.windowFocusChanged(true);
        MainActivityGRN grn = c.get();

        // the explanation first; its button makes the real request
        Dialog info = latestDialog();
        click(info, DialogInterface.BUTTON_NEGATIVE);
        // The explanation's button makes the real request for storage.
        assertEquals(STORAGE, shadowOf(grn).getLastRequestedPermission().requestedPermissions[0]);

        // a cancelled request has no results; the request is made again
        grn.onRequestPermissionsResult(100, new String[0], new int[0]);

        // refused at once: the settings dialog, which opens the app's settings
        grn.onRequestPermissionsResult(100, new String[] {STORAGE}, new int[] {-1});
        Dialog settings = latestDialog();
        // A new dialog must be showing, not the explanation again.
        assertTrue(settings != info);
        click(settings, DialogInterface.BUTTON_POSITIVE);
        Intent open = shadowOf(grn).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // The positive button opens this package's app-details settings page through a "package:"
        // URI.
        assertEquals("package:" + app.getPackageName(), open.getDataString());

        // granted there: back in the launcher the game starts
        shadowOf(grn).grantPermissions(STORAGE);
        // Returning from settings resumes the launcher, which checks the permission again and
        // starts the game now that it is granted.
        c.pause().resume();
        assertEquals(speedmobileGRN.class.getName(),
                shadowOf(grn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grnRefusingSettingsEndsTheApp() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        ActivityController<MainActivityGRN> c = Robolectric.buildActivity(MainActivityGRN.class).setup();
        c.windowFocusChanged(true);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        c.get().onRequestPermissionsResult(100, new String[] {STORAGE}, new int[] {-1});
        Dialog settings = latestDialog();
        // The settings dialog's negative button tries to exit the JVM. `NoExit` reports this as
        // true so the test keeps running, and the process is also killed.
        assertTrue(NoExit.exits(() -> click(settings, DialogInterface.BUTTON_NEGATIVE)));
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void grnStartsAtOnceWithPermissionOrOnNewAndroid() {
        ActivityController<MainActivityGRN> c = Robolectric.buildActivity(MainActivityGRN.class).setup();
        c.windowFocusChanged(true);
        // At the default SDK the game starts at once even though storage was never granted.
        assertEquals(speedmobileGRN.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());

        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        c = Robolectric.buildActivity(MainActivityGRN.class);
        // Granted before create, the permission lets the launcher start the game at once on SDK
        // 30, with no dialog.
        shadowOf(c.get()).grantPermissions(STORAGE);
        c.setup().windowFocusChanged(true);
        assertEquals(speedmobileGRN.class.getName(),
                shadowOf(c.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
