package com.tds.bugly.proguard;

/**
 * Receives the app's current stage (a scene or screen name) for the crash reports.
 */
public interface StageSetter {
    void setStage(String stage);
}
