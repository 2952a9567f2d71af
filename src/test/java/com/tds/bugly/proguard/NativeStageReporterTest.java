/*
 * Finds the looper of TaskScheduler's thread by posting a task that records Looper.myLooper, then
 * drives that looper's clock with idleFor. This shows NativeStageReporter throttling setStage
 * calls into one push to NativeCrashHandler per 10 seconds, always carrying the newest stage.
 */
package com.tds.bugly.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tds.bugly.crashreport.crash.jni.NativeCrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Job 45: the app stage reaches the native crash handler at most once per 10 s, with the latest value. */
@RunWith(RobolectricTestRunner.class)
public class NativeStageReporterTest {

    @Test
    public void stageIsPushedOncePer10SecondsWithTheLatestValue() throws Exception {
        NativeCrashHandler handler = NativeCrashHandler.create();
        AtomicReference<Looper> looper = new AtomicReference<>();
        CountDownLatch ready = new CountDownLatch(1);
        TaskScheduler.post(() -> {
            looper.set(Looper.myLooper());
            ready.countDown();
        });
        // The latch makes sure the posted task has run and stored the looper before it is used
        // below.
        ready.await(5, TimeUnit.SECONDS);

        NativeStageReporter reporter = new NativeStageReporter();
        reporter.setStage("login");
        reporter.setStage("lobby");
        // "login" and "lobby" are set at time 0; after 9 s nothing has been pushed yet.
        shadowOf(looper.get()).idleFor(Duration.ofSeconds(9));
        assertNull("nothing before 10 s", handler.getStage());
        shadowOf(looper.get()).idleFor(Duration.ofSeconds(1));
        // At 10 s one push happens, carrying "lobby", the later of the two.
        assertEquals("lobby", handler.getStage());

        reporter.setStage("lobby");
        reporter.setStage("match");
        shadowOf(looper.get()).idleFor(Duration.ofSeconds(5));
        // Five seconds into the next window, the handler still holds the previous push.
        assertEquals("lobby", handler.getStage());
        shadowOf(looper.get()).idleFor(Duration.ofSeconds(5));
        // At 10 s the newer "match" wins over the "lobby" set just before it.
        assertEquals("match", handler.getStage());
    }
}
