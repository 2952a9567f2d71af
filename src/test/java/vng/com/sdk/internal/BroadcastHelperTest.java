/*
 * Exercises BroadcastHelper as a keyed event bus. Receivers register for a key, and send delivers
 * a Result2 to the receivers of that key and returns whether any was listening. A receiver whose
 * shouldUnregister returns true is removed after its first event. Delivery is asynchronous, so the
 * test polls until the expected count arrives.
 */
package vng.com.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BroadcastHelperTest {
    /**
     * Records each event's data, or its message prefixed with "fail: " when the data is null, so
     * success and failure results can be told apart.
     */
    static class Receiver extends BaseEventReceiver<Result2<String>> {
        final List<String> got = new ArrayList<>();
        final boolean once;

        Receiver(String key, boolean once) {
            super(key);
            this.once = once;
        }

        @Override public void handleData(Context context, Result2<String> data) {
            got.add(data.getData() != null ? data.getData() : "fail: " + data.getMessage());
        }

        /**
         * Returning true makes this receiver one-shot, which is why the second login_social send
         * finds no listener.
         */
        @Override public boolean shouldUnregister() {
            return once;
        }
    }

    /**
     * Waits up to 200 rounds of 10 ms, idling the main looper so posted deliveries run. On timeout
     * it returns quietly and leaves the next assertion to report the shortfall.
     */
    private static void waitFor(List<String> got, int size) throws InterruptedException {
        for (int i = 0; i < 200 && got.size() < size; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void eventsReachTheReceiversOfTheirKeyUntilTheyUnregister() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BroadcastHelper bus = BroadcastHelper.Companion.getInstance(context);
        Receiver once = new Receiver("login_social", true);
        Receiver always = new Receiver("payment", false);
        bus.register(once);
        bus.register(always);
        ShadowLooper.idleMainLooper(); // the receivers start collecting on the main thread

        assertTrue(bus.send(new Result2<>("u1", null, null), "login_social"));
        assertTrue(bus.send(new Result2<>(null, "declined", null), "payment"));
        waitFor(once.got, 1);
        waitFor(always.got, 1);
        assertEquals(List.of("u1"), once.got);
        assertEquals(List.of("fail: declined"), always.got);

        // the one-shot receiver is gone; the other keeps receiving; a key nobody listens to is dropped
        assertFalse(bus.send(new Result2<>("u2", null, null), "login_social"));
        assertTrue(bus.send(new Result2<>("ok", null, null), "payment"));
        assertFalse(bus.send(new Result2<>("x", null, null), "nobody"));
        waitFor(always.got, 2);
        assertEquals(List.of("fail: declined", "ok"), always.got);
        assertEquals(1, once.got.size());
        // get returns the same instance as getInstance, so both calls give the one shared bus.
        assertTrue(bus == BroadcastHelper.Companion.get(context));
        // Unregistering the remaining receiver keeps it from hearing sends made by later tests on
        // the shared bus.
        bus.unregister(always);
    }
}
