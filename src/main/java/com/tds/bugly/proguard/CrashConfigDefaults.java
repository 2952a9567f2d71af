/*
 * Constants only, with a private constructor that prevents instances. A sample rate of 100 reports
 * every crash, and up to 10 identical crashes merge into one report.
 */
package com.tds.bugly.proguard;

/**
 * Defaults of CrashConfig's limits.
 */
public final class CrashConfigDefaults {
    /** Percentage of crashes that are reported. */
    public static final int DEFAULT_SAMPLE_RATE = 100;
    /** How many identical crashes are merged into one report. */
    public static final int DEFAULT_MERGE_LIMIT = 10;
    /** How many extra-data reports are kept per day. */
    public static final int DEFAULT_EXTRA_LIMIT = 10;

    private CrashConfigDefaults() {
    }
}
