/*
 * Loads each stat adapter through IMSDKModules with the game activity, then checks through each
 * SDK's own state or log output that reports and attributes reach it. startGame marks the app
 * debuggable and stores openId 7745012 in the IMSDKDB4Login preferences before
 * IMSDKModules.initialize, so adapters that take a user id at start find it. It then clears
 * Robolectric's log and routes the printed log into a buffer. AppsFlyer works on its own threads,
 * so its tests poll that buffer. Beacon and Bugly expose their state through static getters, which
 * are read straight after each call.
 */
package com.tencent.imsdk.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ApplicationInfo;

import com.appsflyer.AppsFlyerProperties;
import com.tencent.beacon.event.UserAction;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.android.base.IMSDKModules;
import com.tencent.imsdk.android.base.interfaces.IStat;
import com.tencent.imsdk.android.base.stat.IMSDKStatEventParams;
import com.tencent.imsdk.android.base.stat.IMSDKStatUserAttribute;
import com.tencent.imsdk.android.extend.bugly.BuglyExtend;
import com.tencent.tmgp.speedmobile.speedmobileVNG;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;

/** The stat adapters as IMSDK loads them: by channel class name, with their (Context) constructor. */
@RunWith(RobolectricTestRunner.class)
public class StatAdaptersTest {
    private Activity game;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(speedmobileVNG.class).setup().get();
        // The flag is ORed into the activity's ApplicationInfo before initialize, so any adapter
        // that checks it at start sees a debuggable app.
        game.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // the open id IMSDK stores after its own login
        game.getSharedPreferences("IMSDKDB4Login", 0).edit().putString("openId", "7745012").commit();
        IMSDKModules.initialize(game);
        // Clearing after initialize drops the start-up lines.
        ShadowLog.clear();
        // The autoflushing PrintStream makes each log line appear in printed as soon as it is
        // written, and appsFlyerSaid relies on that.
        ShadowLog.stream = new PrintStream(printed, true);
    }

    /**
     * Matches on a tag prefix. String.valueOf turns a null message into the text null instead of
     * throwing.
     */
    static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.startsWith(tag) && String.valueOf(item.msg).contains(text)) return true;
        }
        return false;
    }

    /** AppsFlyer sends from its own threads: its log lines are read as they are printed. */
    private boolean appsFlyerSaid(String line) throws InterruptedException {
        // Polls the whole buffer every 50 ms for at most 100 tries, about five seconds. The check
        // after the loop lets a line printed during the last sleep still count.
        for (int i = 0; i < 100 && !printed.toString().contains(line); i++) Thread.sleep(50);
        return printed.toString().contains(line);
    }

    /**
     * Extras come as name, value pairs. The i + 1 bound drops a trailing name that has no value,
     * so event("x", "a") gets an empty map. A null name is allowed, and the purchase reports use
     * one.
     */
    static IMSDKStatEventParams event(String name, String... extra) {
        IMSDKStatEventParams e = new IMSDKStatEventParams();
        e.eventName = name;
        e.extraParams = new HashMap<>();
        for (int i = 0; i + 1 < extra.length; i += 2) e.extraParams.put(extra[i], extra[i + 1]);
        return e;
    }

    @Test
    public void appsFlyerStartsForTheUserAndReportsEventsAndPurchases() throws Exception {
        // getModule starts AppsFlyer for the stored openId. Idling the main looper lets the start
        // posted there run before the buffer is polled.
        IStat stat = IMSDKModules.getModule("stat", "AppsFlyer", game);
        ShadowLooper.idleMainLooper();
        assertTrue(appsFlyerSaid("setCustomerUserId = 7745012"));

        stat.reportEvent("eventReport", event("level_up", "level", "12"));
        assertTrue(appsFlyerSaid("sendTrackingWithEvent: level_up"));
        // A purchase carries no event name, only currency, quantity and expense as strings; the
        // adapter must send it as af_purchase, and an empty quantity is accepted.
        IMSDKStatEventParams purchase = event(null);
        purchase.currencyCode = "VND";
        purchase.quantity = "";
        purchase.expense = "22000";
        stat.reportEvent("purchaseReport", purchase);
        assertTrue(appsFlyerSaid("sendTrackingWithEvent: af_purchase"));

        // a new login changes the customer user id on the next report; an unknown type sends nothing
        game.getSharedPreferences("IMSDKDB4Login", 0).edit().putString("openId", "9001").commit();
        // After the stored openId changes, the reset means the awaited line can only come from
        // this report. The adapter rereads the id on each report, and the unknown report type
        // sends no event.
        printed.reset();
        stat.reportEvent("otherReport", event("ignored"));
        assertTrue(appsFlyerSaid("setCustomerUserId = 9001"));
        assertFalse(printed.toString().contains("sendTrackingWithEvent"));
    }

    @Test
    public void vngStatStartsAppsFlyerUnderTheVngKeys() throws Exception {
        // AppsFlyer is set up before VNGStat reads its version (in the game, by the SDK that
        // starts first; here by the AppsFlyer channel)
        IMSDKModules.getModule("stat", "AppsFlyer", game);
        // The reset makes sure the af_purchase line awaited below comes from the VNG stat's
        // report.
        printed.reset();
        IStat stat = IMSDKModules.getModule("stat", "VNG", game);
        ShadowLooper.idleMainLooper();
        // The VNG stat sets gcmProjectNumber on the shared AppsFlyerProperties singleton, where it
        // is read back as a string.
        assertEquals("100000000001", AppsFlyerProperties.getInstance().getString("gcmProjectNumber"));
        IMSDKStatEventParams purchase = event(null);
        purchase.currencyCode = "USD";
        purchase.quantity = "2";
        purchase.expense = "0.99";
        stat.reportEvent("purchaseReport", purchase);
        assertTrue(appsFlyerSaid("sendTrackingWithEvent: af_purchase"));
    }

    @Test
    public void firebaseStatLogsTheEvent() {
        // Firebase Analytics queues the event for its service (not here); the report must not fail
        IStat stat = IMSDKModules.getModule("stat", "Firebase", game);
        // No assertion follows: the test passes if neither a normal report, a report without
        // extras, nor an unknown type with null params throws.
        stat.reportEvent("eventReport", event("race_end", "rank", "1"));
        stat.reportEvent("eventReport", event("race_start"));
        stat.reportEvent("otherReport", null);
    }

    @Test
    public void beaconGetsKeyUserAndEvents() {
        IStat stat = IMSDKModules.getModule("stat", "Beacon", game);
        // Beacon gets the app key, and the stored openId as its user id, during getModule, before
        // any report.
        assertEquals("0ANS8KBYCBDT4332", UserAction.getAppKey());
        assertEquals("7745012", UserAction.getUserID());
        stat.reportEvent("eventReport", event("race_end", "rank", "3"));
        // Only the last recorded event is read, so events left by earlier calls in the same
        // process don't matter.
        UserAction.Event last = UserAction.getEvents().get(UserAction.getEvents().size() - 1);
        assertEquals("race_end", last.name);
        assertEquals("3", last.params.get("rank"));

        IMSDKStatUserAttribute user = new IMSDKStatUserAttribute();
        user.userId = "u-2";
        user.channelId = "21";
        // Each attribute name picks one field of the same user object: setUserId takes userId and
        // setChannelId takes channelId.
        stat.setAttribute("setUserId", user);
        stat.setAttribute("setChannelId", user);
        assertEquals("u-2", UserAction.getUserID());
        assertEquals("21", UserAction.getChannelID());

        IMSDKStatEventParams speed = event("speed");
        speed.extraList = Arrays.asList("10.0.0.1");
        // testSpeedReport hands extraList to Beacon's IP speed test, and the latest entry recorded
        // there is compared.
        stat.reportEvent("testSpeedReport", speed);
        assertEquals(Arrays.asList("10.0.0.1"), UserAction.getIpSpeedTests().get(UserAction.getIpSpeedTests().size() - 1));
        // The adapter answers getUserId with null, while getVersion returns Beacon's SDK version.
        assertNull(stat.getAttribute(String.class, "getUserId"));
        assertEquals(UserAction.getSDKVersion(), stat.getAttribute(String.class, "getVersion"));
    }

    @Test
    public void buglyStartsForTheUserAndTakesLogsAndUserData() {
        IStat stat = IMSDKModules.getModule("stat", "Bugly", game);
        // Bugly starts with the stored openId as its user id.
        assertEquals("7745012", CrashReport.getUserId());
        game.getSharedPreferences("IMSDKDB4Login", 0).edit().putString("openId", "9001").commit();
        // The null argument is not used; the id is read again from the login preferences, so 9001
        // follows the new commit.
        stat.setAttribute("setUserId", null);
        assertEquals("9001", CrashReport.getUserId());

        // initialize takes the activity and refuses a null context with false.
        assertTrue(BuglyExtend.initialize(game));
        assertFalse(BuglyExtend.initialize(null));
        // A zero cache size and a 30 KiB one are both accepted without throwing before a warning
        // line is logged.
        BuglyExtend.setLogCache(0);
        BuglyExtend.setLogCache(30 * 1024);
        BuglyExtend.buglyLog(BuglyExtend.WARN, "race", "lap 3 lost sync");
        // User data is stored as a key and value, which CrashReport can read back for the same
        // context.
        BuglyExtend.buglyPutUserData("server", "vn-2");
        assertEquals("vn-2", CrashReport.getUserData(game, "server"));
        BuglyExtend.setBuglyAppVersion("1.47.0.10096-test");
        assertEquals("1.47.0.10096-test", CrashReport.getAppVer());
    }
}
