/*
 * Checks Logger and GsonExclusionStrategy. Logger shows debug lines only while debug is enabled,
 * but always shows errors, under the PASS tag unless another tag is given. GsonExclusionStrategy
 * keeps @ExcludedField fields out of both writing and reading. Logs are checked through
 * Robolectric's ShadowLog.
 */
package vng.com.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    @After
    public void debugOff() {
        // Debug mode is held on a shared object, so it is switched off after each test to keep it
        // from carrying into other tests.
        Logger.INSTANCE.setDebugEnabled(false);
    }

    /**
     * True when any line logged under the tag has exactly this message.
     */
    private static boolean logged(String tag, String msg) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.equals(msg)) return true;
        }
        return false;
    }

    @Test
    public void debugLinesOnlyInDebugModeErrorsAlways() {
        Logger.INSTANCE.log("hidden");
        Logger.INSTANCE.log("Socket", "hidden too");
        Logger.INSTANCE.error("boot failed");
        assertFalse(logged("PASS", "hidden"));
        assertFalse(logged("Socket", "hidden too"));
        assertTrue(logged("PASS", "boot failed"));

        Logger.INSTANCE.setDebugEnabled(true);
        Logger.INSTANCE.log("shown");
        Logger.INSTANCE.log("Socket", "shown too");
        Logger.INSTANCE.logRequest("LoginRequest", "POST /login 200");
        assertTrue(logged("PASS", "shown"));
        assertTrue(logged("Socket", "shown too"));
        assertTrue(logged("LoginRequest", "POST /login 200"));
    }

    static class Session {
        String userId = "u1";
        @ExcludedField String localOnly = "cache";
    }

    @Test
    public void excludedFieldsStayOutOfJson() {
        Gson gson = new GsonBuilder().setExclusionStrategies(new GsonExclusionStrategy()).create();
        assertEquals("{\"userId\":\"u1\"}", gson.toJson(new Session()));
        Session read = gson.fromJson("{\"userId\":\"u2\",\"localOnly\":\"server\"}", Session.class);
        assertEquals("u2", read.userId);
        // Reading skips the field as well, so it keeps its initializer value instead of the value
        // in the JSON.
        assertEquals("cache", read.localOnly);
    }
}
