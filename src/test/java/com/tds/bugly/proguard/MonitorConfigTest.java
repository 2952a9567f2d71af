/*
 * Exercises ConfigFetcher: it fetches the monitor config from a URL with query parameters, parses
 * items and rules out of JSON, stores the result in config and hands that object to every
 * listener. A first lookup on a fresh fetcher loads once. A failed or unparseable load keeps the
 * preset items and is not retried by lookups. A custom loader replaces HTTP entirely, a set
 * handler moves the load onto its thread, and a loader that throws tells no listener. Each test
 * gets its own MockWebServer, started in start and shut down in stop.
 */
package com.tds.bugly.proguard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.HandlerThread;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Job 43: the monitor config is fetched over HTTP (or by a custom loader), listeners are told, items and rules are handed out. */
@RunWith(RobolectricTestRunner.class)
public class MonitorConfigTest {

    /**
     * Items are keyed by monitor name, with fields that land on MonitorItem. Rules are keyed by
     * name and hold string values.
     */
    private static final String CONFIG = "{\"items\":{\"big_bitmap\":{\"sample_ratio\":0.5,\"threshold\":300},"
            + "\"custom_probe\":{\"max_report_num\":5}},\"rules\":{\"anr\":{\"stack\":\"full\"}}}";

    private MockWebServer server;

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    @Test
    public void loadConfigFetchesTheRemoteConfigAndTellsListeners() throws Exception {
        server.enqueue(new MockResponse().setBody(CONFIG));
        // getInstance returns a shared fetcher, so the URL, params and listener set here stay in
        // place for later users in the same JVM. The other tests build their own with new
        // ConfigFetcher.
        ConfigFetcher fetcher = ConfigFetcher.getInstance();
        fetcher.setRemoteUrl(server.url("/rmonitor/config").toString());
        // app_id and device_id in the request come from these values; no sdk_version parameter is
        // sent.
        fetcher.setRemoteParams(new ReportParams("app1", "1.0", "dev-9", null));
        List<MonitorConfig> told = new ArrayList<>();
        fetcher.listeners.add(told::add);

        // With no handler set, the load runs on the calling thread, so the request and the parsed
        // config can be checked right after.
        fetcher.loadConfig(ConfigLoader.LoadMode.MODE_IMMEDIATE);

        RecordedRequest request = server.takeRequest();
        assertEquals("/rmonitor/config", request.getRequestUrl().encodedPath());
        assertEquals("app1", request.getRequestUrl().queryParameter("app_id"));
        assertEquals("dev-9", request.getRequestUrl().queryParameter("device_id"));
        assertNull(request.getRequestUrl().queryParameter("sdk_version"));
        assertEquals(1, told.size());
        // Listeners receive the very object held in config, not a copy.
        assertSame(fetcher.config, told.get(0));

        MonitorConfig config = fetcher.config;
        MonitorItem bitmap = config.getItem("big_bitmap");
        assertTrue(bitmap.isEnabled());
        // The remote threshold of 300 replaces the preset 150, and being present in the config
        // turns the item on.
        assertEquals(300, bitmap.threshold);
        assertEquals(0.5f, bitmap.sampleRatio, 0f);
        assertEquals(5, config.getItem("custom_probe").maxReportNum);
        assertEquals("full", config.getRule("anr").get("stack", "none"));
        // get returns the given fallback for a key the rule does not hold.
        assertEquals("none", config.getRule("anr").get("depth", "none"));
        assertNull(config.getRule("unknown"));
    }

    @Test
    public void firstLookupLoadsOnceAndAFailedLoadKeepsTheDefaults() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500));
        ConfigFetcher fetcher = new ConfigFetcher();
        fetcher.setRemoteUrl(server.url("/config").toString());

        // The first lookup on a fresh fetcher triggers the load, and the 500 reply fails it.
        MonitorItem bitmap = fetcher.getItem("big_bitmap");
        assertEquals(1, server.getRequestCount());
        assertFalse(fetcher.needsLoad());
        assertFalse(bitmap.isEnabled());
        // After the failed load the preset survives unchanged: disabled, threshold 150.
        assertEquals(150, bitmap.threshold);

        assertNull(fetcher.getRule("anr"));
        // needsLoad is already false, so getRule does not fetch again.
        assertEquals("a failed load is not retried", 1, server.getRequestCount());

        server.enqueue(new MockResponse().setBody("not json"));
        // An explicit loadConfig still makes a request. The body that is not JSON leaves the
        // preset threshold 150 in place.
        fetcher.loadConfig(ConfigLoader.LoadMode.MODE_IDLE);
        assertEquals(2, server.getRequestCount());
        assertEquals(150, fetcher.getItem("big_bitmap").threshold);
    }

    @Test
    public void aCustomLoaderWinsOverHttpRunsOnTheHandlerThreadAndAThrowingOneTellsNoListener() {
        ConfigFetcher fetcher = new ConfigFetcher();
        fetcher.setRemoteUrl(server.url("/config").toString());
        List<Integer> modes = new ArrayList<>();
        // With a loader set no HTTP request is made (count 0). The loader fills the given config,
        // and the rule it adds reaches the listener.
        fetcher.loader = (config, mode) -> {
            modes.add(mode);
            config.putRule(new MonitorRule("custom"));
        };
        List<MonitorConfig> told = new ArrayList<>();
        fetcher.listeners.add(told::add);

        // DelayedLoadTask.run loads with MODE_DELAYED.
        new DelayedLoadTask(fetcher).run();
        assertEquals(1, modes.size());
        assertEquals(ConfigLoader.LoadMode.MODE_DELAYED, (int) modes.get(0));
        assertEquals(1, told.size());
        assertEquals("custom", told.get(0).getRule("custom").name);
        assertEquals(0, server.getRequestCount());

        HandlerThread worker = new HandlerThread("config");
        worker.start();
        // With a handler, loadConfig only posts the work. The loader runs on the worker thread
        // once that looper is idled, and the listener count rises to 2.
        fetcher.handler = new Handler(worker.getLooper());
        List<Thread> threads = new ArrayList<>();
        fetcher.loader = (config, mode) -> threads.add(Thread.currentThread());
        fetcher.loadConfig(ConfigLoader.LoadMode.MODE_IMMEDIATE);
        shadowOf(worker.getLooper()).idle();
        assertEquals(Arrays.asList(worker), threads);
        assertEquals(2, told.size());
        worker.quit();
        // Clearing the handler makes the next load run on the test thread again, so its outcome
        // can be checked at once.
        fetcher.handler = null;

        fetcher.loader = (config, mode) -> {
            throw new IllegalStateException("boom");
        };
        // The exception does not escape loadConfig, and no listener is told, so the count stays 2.
        fetcher.loadConfig(ConfigLoader.LoadMode.MODE_IMMEDIATE);
        assertEquals(2, told.size());
    }
}
