/*
 * A lazily created singleton holding one volatile string. create makes the instance on its first
 * call and returns that same instance afterwards. getInstance only reads the instance and never
 * creates one.
 */
package com.tds.bugly.crashreport.crash.jni;

/**
 * The native crash handler's Java side. It keeps the app stage written into native crash
 * reports; with no native library here, the stage stays on the Java side. getInstance() is null
 * until {@link #create()} has run.
 */
public class NativeCrashHandler {

    private static NativeCrashHandler instance;
    /**
     * volatile, so a stage set on one thread is seen by readers on other threads without locking.
     */
    private volatile String stage;

    private NativeCrashHandler() {
    }

    public static synchronized NativeCrashHandler create() {
        if (instance == null) {
            instance = new NativeCrashHandler();
        }
        return instance;
    }

    /**
     * Returns null before create has run, so any caller that may run first has to handle null.
     */
    public static synchronized NativeCrashHandler getInstance() {
        return instance;
    }

    public void setStage(String stage) {
        this.stage = stage;
    }

    public String getStage() {
        return stage;
    }
}
