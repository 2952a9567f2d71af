package com.tds.feedback.eup;

import java.util.Map;

/**
 * Called by the crash handler around a crash: the app may add a message and data to the report.
 */
public interface CrashHandleListener {

    /** A crash is being handled; returns user data (key/value) to attach, or null. */
    Map<String, String> onCrashHandleStart(boolean isNativeCrashed);

    /** A short text added to the report, or null. */
    String getCrashExtraMessage(boolean isNativeCrashed, String crashType, String crashAddress,
                                String crashStack, int nativeSiCode, long crashTime);

    /** Binary data added to the report, or null. */
    byte[] getCrashExtraData(boolean isNativeCrashed, String crashType, String crashAddress,
                             String crashStack, int nativeSiCode, long crashTime);

    /** The crash was handled; returns true to save the report. */
    boolean onCrashHandleEnd(boolean isNativeCrashed);
}
