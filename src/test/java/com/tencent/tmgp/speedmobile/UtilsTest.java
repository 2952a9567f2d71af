/*
 * Checks the game's static helpers under Robolectric: the device id and version lookups, typed
 * reads of the application's manifest meta-data, the memory figure for the process itself, and the
 * content URI that GameFileProvider builds for a cached file. Each test builds speedmobileVNG as a
 * real activity, which gives the helpers a package, a content resolver and a cache directory to
 * work on.
 */
package com.tencent.tmgp.speedmobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void androidIdMetaDataAndVersion() {
        // Clearing UnityPlayer.currentActivity covers the case with no activity, where
        // getAndroidId is expected to return the empty string rather than throw.
        UnityPlayer.currentActivity = null;
        assertEquals("", Utils.getAndroidId());

        Activity game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        // The id is written into Robolectric's secure settings, so the next assertion shows that
        // getAndroidId reads Settings.Secure and does not return a fixed value.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "9f2c61a4d0b3e715");
        assertEquals("9f2c61a4d0b3e715", Utils.getAndroidId());
        assertEquals("1.47.0.10096", Utils.getVersionName(game));

        Bundle meta = new Bundle();
        meta.putString("channel", "vng");
        meta.putBoolean("debug_log", true);
        meta.putInt("server_id", 12);
        // The meta-data is set directly on the PackageInfo held by the shadow package manager, so
        // the getMeta calls below read it without any manifest change; there is one key for each
        // value type.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).applicationInfo.metaData = meta;
        assertEquals("vng", Utils.getMetaString(game, "channel", "none"));
        // A missing key and a null context both fall back to the default that is passed in.
        assertEquals("none", Utils.getMetaString(game, "absent", "none"));
        assertEquals("none", Utils.getMetaString(null, "channel", "none"));
        assertTrue(Utils.getMetaBool(game, "debug_log", false));
        // Passing true as the default with a null context shows that the default is returned, not
        // a fixed false.
        assertTrue(Utils.getMetaBool(null, "debug_log", true));
        assertEquals(12, Utils.getMetaInt(game, "server_id", 1));
        assertEquals(7, Utils.getMetaInt(null, "server_id", 7));
    }

    @Test
    @Config(shadows = ShadowProcessMemory.class)
    public void memoryOfTheOwnProcess() throws Exception {
        MemoryProfiler profiler = new MemoryProfiler();
        profiler.SetMainActivity(Robolectric.buildActivity(speedmobileVNG.class).setup().get());
        // ShadowProcess.setPid makes the process id 4321; askedPids then shows that the profiler
        // asked about exactly that one pid.
        ShadowProcess.setPid(4321);
        assertEquals(1320, profiler.GetMainActivityPSS());
        assertArrayEquals(new int[] {4321}, ShadowProcessMemory.askedPids);
    }

    @Test
    public void shareableUriForAFile() throws Exception {
        Activity game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        File shot = new File(game.getCacheDir(), "shot.png");
        assertTrue(shot.createNewFile());
        Uri uri = GameFileProvider.getUriFromPath(shot.getPath(), game);
        assertEquals("content://com.quadeno.speedvn.GameFileProvider/cache/shot.png", uri.toString());
        assertEquals(uri, GameFileProvider.getUriFromPath("file://" + shot.getPath(), game));

        // A path to a file that does not exist and a null path both give null, and the exists
        // check afterwards shows that the lookup did not create the file.
        assertNull(GameFileProvider.getUriFromPath(new File(game.getCacheDir(), "none.png").getPath(), game));
        assertNull(GameFileProvider.getUriFromPath(null, game));
        assertFalse(new File(game.getCacheDir(), "none.png").exists());
    }
}
