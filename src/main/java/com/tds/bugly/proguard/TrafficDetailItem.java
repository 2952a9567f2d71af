package com.tds.bugly.proguard;

/**
 * Preset item "traffic_detail": Per-request network traffic.
 */
public class TrafficDetailItem extends MonitorItem {

    public TrafficDetailItem() {
        super("traffic_detail", 0, 0.0f, 1.0f, 0);
    }
}
