/*
 * Exposes a static initialization flag that this class never sets, so it reads false.
 */
package com.tds.bugly.proguard;

public final class FlagHolder implements ReportMarker
{
    private static boolean initialized = false;

    public static boolean isInitialized()
    {
        return initialized;
    }
}
