/*
 * Mutable defaults: 30 × 1024 = 30720 bytes of log, 50 user data entries, and logcat attached.
 */
package com.tds.bugly.proguard;

/**
 * Extra options of a crash report: the size limits of the attached log and user data.
 */
public final class CrashExtraConfig {
    public int maxLogBytes = 30 * 1024;
    public int maxUserDataEntries = 50;
    public boolean attachLogcat = true;
}
