// Stand-in for Tencent Beacon's com.tencent.beacon.event.UserAction (Beacon is not served): records the analytics calls in memory.
package com.tencent.beacon.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Beacon would send these to its server. The stand-in keeps what it is given (readable through
 * the getters below, which are the stand-in's own and not Beacon API) and sends nothing.
 */
public class UserAction {
    private static final String SDK_VERSION = "stand-in";

    private static boolean sLogAble;
    private static boolean sDetailLogAble;
    private static String sAppKey;
    private static Context sContext;
    private static String sUserId;
    private static String sChannelId;
    private static String sQQ;
    private static final List<Event> sEvents = new ArrayList<>();
    private static final List<List<String>> sDomainSpeedTests = new ArrayList<>();
    private static final List<List<String>> sIpSpeedTests = new ArrayList<>();

    /** One onUserAction call. */
    public static final class Event {
        public final String name;
        public final boolean isSucceed;
        public final long elapse;
        public final long size;
        public final Map<String, String> params;
        public final boolean isRealTime;

        Event(String name, boolean isSucceed, long elapse, long size, Map<String, String> params, boolean isRealTime) {
            this.name = name;
            this.isSucceed = isSucceed;
            this.elapse = elapse;
            this.size = size;
            this.params = params == null ? null : Collections.unmodifiableMap(new HashMap<>(params));
            this.isRealTime = isRealTime;
        }
    }

    /**
     * Always the fixed SDK_VERSION text in this stub, whereas Beacon's own method reports the
     * version of the Beacon library in use.
     */
    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    /**
     * Both flags are only stored here and switch no log output on or off, unlike Beacon, where
     * this call controls its logging.
     */
    public static synchronized void setLogAble(boolean logAble, boolean detail) {
        sLogAble = logAble;
        sDetailLogAble = detail;
    }

    public static synchronized void setAppkey(String appKey) {
        sAppKey = appKey;
    }

    /** Keeps the application context; the boolean (Beacon's auto-launch switch) has nothing to start here. */
    public static synchronized void initUserAction(Context ctx, boolean autoLaunch) {
        sContext = ctx == null ? null : ctx.getApplicationContext();
    }

    /** Records the event; always accepted. */
    public static synchronized boolean onUserAction(String eventName, boolean isSucceed, long elapse, long size,
                                                    Map<String, String> params, boolean isRealTime) {
        sEvents.add(new Event(eventName, isSucceed, elapse, size, params, isRealTime));
        return true;
    }

    public static synchronized void testSpeedDomain(List<String> domains) {
        sDomainSpeedTests.add(domains == null ? null : new ArrayList<>(domains));
    }

    public static synchronized void testSpeedIp(List<String> ips) {
        sIpSpeedTests.add(ips == null ? null : new ArrayList<>(ips));
    }

    public static synchronized void setUserID(String userId) {
        sUserId = userId;
    }

    public static synchronized void setChannelID(String channelId) {
        sChannelId = channelId;
    }

    public static synchronized void setQQ(String qq) {
        sQQ = qq;
    }

    /** Beacon's server assigns the QIMEI; there is none here, so it is null. */
    public static String getQIMEI() {
        return null;
    }

    // The stand-in's record, for tests to read.

    public static synchronized String getAppKey() {
        return sAppKey;
    }

    public static synchronized String getUserID() {
        return sUserId;
    }

    public static synchronized String getChannelID() {
        return sChannelId;
    }

    public static synchronized List<Event> getEvents() {
        return new ArrayList<>(sEvents);
    }

    public static synchronized List<List<String>> getIpSpeedTests() {
        return new ArrayList<>(sIpSpeedTests);
    }
}
