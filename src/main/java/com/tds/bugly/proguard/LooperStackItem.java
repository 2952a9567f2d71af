/*
 * Preset MonitorItem: no report limit (0), sample ratio 0 so disabled, event ratio 0.1, threshold
 * 200 ms.
 */
package com.tds.bugly.proguard;

/**
 * Preset item "looper_stack": Main-thread stack sampling while the looper is busy; threshold in ms.
 */
public class LooperStackItem extends MonitorItem {

    public LooperStackItem() {
        super("looper_stack", 0, 0.0f, 0.1f, 200);
    }
}
