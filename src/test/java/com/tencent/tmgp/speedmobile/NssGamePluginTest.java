/*
 * Tests the plugin's static entry points against a game activity built before each test, which the
 * plugin then works through. It covers clipboard copy, locale tags, URL opening, OBB lookup and
 * validation, the damaged-install dialog and the file descriptor log. The default locale is saved
 * when the test instance is created and restored after each test, because one test changes it.
 */
package com.tencent.tmgp.speedmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import com.tencent.tmgp.speedmobile.NssGamePlugin.OBB_TYPE;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class NssGamePluginTest {
    private speedmobile game;
    private final Locale locale = Locale.getDefault();

    @Before
    public void startGame() {
        // the game activity hands itself to the plugin when it is created
        game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void copiesTextToTheClipboard() {
        NssGamePlugin.CopyTextToClipboard("room 4521");
        // Idling runs any work the call posted to the main thread before the clipboard is read.
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("room 4521", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void localeTagNamesChineseScripts() {
        Locale.setDefault(Locale.US);
        // Tags are language-country, and Chinese gets its script as well: simplified China gives
        // zh-Hans-CN and traditional Taiwan gives zh-Hant-TW.
        assertEquals("en-US", NssGamePlugin.GetLocalLanguage());
        Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
        assertEquals("zh-Hans-CN", NssGamePlugin.GetLocalLanguage());
        Locale.setDefault(Locale.TRADITIONAL_CHINESE);
        assertEquals("zh-Hant-TW", NssGamePlugin.GetLocalLanguage());
    }

    @Test
    public void opensUrlsButNotAnEmptyOne() {
        // A non-empty URL returns true and starts a VIEW intent through the game activity.
        assertTrue(NssGamePlugin.getInstance().DoOpenUrlInAppItent("https://example.com/faq"));
        Intent open = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://example.com/faq", open.getDataString());

        // An empty URL returns false, and the static wrapper starts nothing either.
        assertFalse(NssGamePlugin.getInstance().DoOpenUrlInAppItent(""));
        NssGamePlugin.OpenUrlInAppItent("");
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    private File obb(String kind) {
        // The path where an OBB of the given kind, "main" or "patch", is expected: the kind, a
        // fixed number and the package name.
        File dir = new File(Environment.getExternalStorageDirectory(), "Android/obb/" + game.getPackageName());
        dir.mkdirs();
        return new File(dir, kind + ".1470020096." + game.getPackageName() + ".obb");
    }

    @Test
    public void obbChecks() throws Exception {
        // With no file present, there is no OBB use, no path, no valid OBB and no entry.
        assertFalse(NssGamePlugin.IsUnityApkUseObb());
        assertNull(NssGamePlugin.GetObbPath(OBB_TYPE.MAIN));
        assertFalse(NssGamePlugin.CheckObbFileVaild());
        assertFalse(NssGamePlugin.IsFileExistInObb("assets/bin/Data/data.unity3d", OBB_TYPE.MAIN));

        File main = obb("main");
        try (FileOutputStream out = new FileOutputStream(main)) {
            out.write("not a zip".getBytes());
        }
        // The path is returned once the file exists, even though its contents are not a zip, but
        // the validity check still fails.
        assertEquals(main.getPath(), NssGamePlugin.GetObbPath(OBB_TYPE.MAIN));
        assertFalse(NssGamePlugin.CheckObbFileVaild());

        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(main))) {
            zip.putNextEntry(new ZipEntry("assets/bin/Data/data.unity3d"));
            zip.write(1);
            zip.closeEntry();
        }
        // A zip holding this data entry passes the check, and entry lookups then answer by name.
        assertTrue(NssGamePlugin.CheckObbFileVaild());
        assertTrue(NssGamePlugin.IsFileExistInObb("assets/bin/Data/data.unity3d", OBB_TYPE.MAIN));
        assertFalse(NssGamePlugin.IsFileExistInObb("assets/other", OBB_TYPE.MAIN));
        // Only the main file exists, so the patch path stays null.
        assertNull(NssGamePlugin.GetObbPath(OBB_TYPE.PATCH));
    }

    @Test
    public void damagedPackageDialogEndsTheApp() {
        NssGamePlugin.ShowInstalledPackageNotIntect();
        // The dialog only appears after the main looper is idled.
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Installation damaged", shadowOf(dialog).getTitle().toString());
        assertEquals("The installed package is damaged. Please reinstall the game.", shadowOf(dialog).getMessage().toString());
        assertEquals("", NssGamePlugin.GetLocaleString("no_such_string"));

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling runs the negative button's work, which finishes the game activity, kills the
        // process and tries to exit; `NoExit` intercepts the exit.
        assertTrue(NoExit.exits(ShadowLooper::idleMainLooper));
        assertTrue(game.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void logsOpenFileDescriptors() {
        ShadowLog.clear();
        // Replaces Robolectric's pid with the real JVM pid, so the descriptor listing looks at a
        // process that exists on this machine.
        ShadowProcess.setPid((int) ProcessHandle.current().pid());
        NssGamePlugin.LogFDInfo();
        boolean counted = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NssGamePlugin")) {
            // Only checks that some message starting with " Total count: " was logged under the
            // plugin's tag.
            counted |= item.msg.startsWith(" Total count: ");
        }
        assertTrue(counted);
    }
}
