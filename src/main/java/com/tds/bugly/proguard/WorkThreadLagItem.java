package com.tds.bugly.proguard;

/**
 * Preset item "work_thread_lag": Lag of worker threads; threshold in ms.
 */
public class WorkThreadLagItem extends MonitorItem {

    public WorkThreadLagItem() {
        super("work_thread_lag", 0, 0.0f, 0.1f, 3000);
    }
}
