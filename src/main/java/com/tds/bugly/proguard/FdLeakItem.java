/*
 * Preset MonitorItem: one report, sample ratio 0 so disabled, event ratio 0.1, threshold 800
 * descriptors.
 */
package com.tds.bugly.proguard;

/**
 * Preset item "fd_leak": Open file descriptors; threshold is the count that triggers a dump.
 */
public class FdLeakItem extends MonitorItem {

    public FdLeakItem() {
        super("fd_leak", 1, 0.0f, 0.1f, 800);
    }
}
