/*
 * Preset MonitorItem: up to 10 reports, sample ratio 0 so disabled, every event sampled, threshold
 * 0.
 */
package com.tds.bugly.proguard;

/**
 * Preset item "activity_leak": Leaked activities found after they were destroyed.
 */
public class ActivityLeakItem extends MonitorItem {

    public ActivityLeakItem() {
        super("activity_leak", 10, 0.0f, 1.0f, 0);
    }
}
