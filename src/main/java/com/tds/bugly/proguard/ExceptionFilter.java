/*
 * One global flag decides what handle returns. Callers use that boolean to choose between the
 * one-line log written here and printing the stack trace themselves.
 */
package com.tds.bugly.proguard;

import android.util.Log;

/**
 * Decides what happens with a throwable the library caught itself. Outside debug mode it is
 * logged in one line and counted as handled; in debug mode it is not handled, so the caller prints
 * the stack trace.
 */
public final class ExceptionFilter {

    /**
     * volatile, so a change made by setDebugMode on one thread is seen by handle on other threads.
     */
    private static volatile boolean debugMode = false;

    private ExceptionFilter() {
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean handle(Throwable t) {
        if (debugMode) {
            return false;
        }
        // Logs only the throwable's toString (class and message), not its stack.
        Log.w("RMonitor", "caught: " + t);
        return true;
    }
}
