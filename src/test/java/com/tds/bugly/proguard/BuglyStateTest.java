/*
 * Plain JUnit checks of three small state holders. ActivitySwitchLog is a ring of 30 timestamped
 * lines with a running count. TimeoutState swaps one field between two values given at
 * construction. ObjectPool hands recycled InspectUUID objects back out, and their cached toString
 * text is dropped on recycling.
 */
package com.tds.bugly.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.tds.rmonitor.base.meta.InspectUUID;

import org.junit.Test;

/** Jobs 48-50 (plain JUnit): the activity-switch ring, the timeout switch and the pooled object-id printer. */
public class BuglyStateTest {

    @Test
    public void activitySwitchLogKeepsTheLast30Switches() {
        ActivitySwitchLog log = new ActivitySwitchLog();
        log.recordActivitySwitch("", "background");
        // The background record took slot 0. Records 2 to 30 fill slots 1 to 29, so the 31st
        // record wraps to slot 0 and replaces it.
        for (int i = 2; i <= 31; i++) {
            log.recordActivitySwitch("com.game.Screen" + i, "onResume");
        }

        // The index counts every record made, 31 here, not the 30 slots in use.
        assertEquals(31, log.getLogIndex());
        assertTrue("the 31st overwrote the oldest", log.getEntries()[0].endsWith(" com.game.Screen31 onResume"));
        assertTrue(log.getEntries()[1].endsWith(" com.game.Screen2 onResume"));
        assertTrue(log.getEntries()[29].endsWith(" com.game.Screen30 onResume"));
        // Each line starts with a millisecond timestamp in the form yyyy-MM-dd HH:mm:ss.SSS, then
        // a space.
        assertTrue(log.getEntries()[29].matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} .*"));

        ActivitySwitchLog appLog = new ActivitySwitchLog();
        appLog.recordActivitySwitch("", "background");
        // An empty activity name turns the line into "app switch to" followed by the event.
        assertTrue(appLog.getEntries()[0].endsWith(" app switch to background"));
    }

    @Test
    public void timeoutSwitchesBetweenItsNormalAndItsDefaultValue() {
        // The first argument is the starting and default value, the second the normal one: 5000
        // becomes 1000, then 5000 again.
        TimeoutState state = new TimeoutState(5000L, 1000L);
        assertEquals(5000L, state.timeout);
        state.useNormalTimeout();
        assertEquals(1000L, state.timeout);
        state.useDefaultTimeout();
        assertEquals("the default passed in, not a fixed one", 5000L, state.timeout);
    }

    @Test
    public void inspectUuidPrintsClassUuidDigestAndIsRebuiltAfterRecycling() {
        ObjectPool<InspectUUID> pool = new ObjectPool<>(2, InspectUUID::new);
        InspectUUID id = pool.obtain();
        id.className = "com.game.Hero";
        id.uuid = "42";
        id.digest = "ab";
        assertEquals("com.game.Hero@42_ab", id.toString());
        id.uuid = "43";
        // The text is built on the first call and reused, so the uuid change to 43 does not show.
        assertEquals("cached until reset", "com.game.Hero@42_ab", id.toString());

        pool.recycle(id);
        InspectUUID again = pool.obtain();
        // Recycling then obtaining yields the very same instance.
        assertSame(id, again);
        again.className = "com.game.Map";
        again.uuid = "7";
        // The recycled object prints without the "_ab" part, so recycling cleared the cached text
        // and the digest.
        assertEquals("com.game.Map@7", again.toString());
    }
}
