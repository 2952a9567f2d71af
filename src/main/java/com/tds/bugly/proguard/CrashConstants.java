/*
 * Holds only the fallback app version; the private constructor prevents instances.
 */
package com.tds.bugly.proguard;

/**
 * Defaults of the crash beans.
 */
public final class CrashConstants {
    /** App version recorded when the real one is not known. */
    public static final String DEFAULT_APP_VERSION = "unknown";

    private CrashConstants() {
    }
}
