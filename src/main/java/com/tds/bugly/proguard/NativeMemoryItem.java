package com.tds.bugly.proguard;

/**
 * Preset item "native_memory": Native heap use; threshold in percent.
 */
public class NativeMemoryItem extends MonitorItem {

    public NativeMemoryItem() {
        super("native_memory", 1, 0.0f, 0.1f, 90);
    }
}
