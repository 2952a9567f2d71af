/*
 * A mutable settings holder with public fields. Preset subclasses fix the starting values through
 * the constructors, update overwrites them from remote JSON, and isEnabled reads only sampleRatio.
 * eventSampleRatio and threshold therefore matter only once an item is switched on.
 */
package com.tds.bugly.proguard;

import org.json.JSONObject;

/**
 * One monitor switch of the config: how many events may be reported, the sampling ratios and the
 * trigger threshold of the monitor named {@link #name}. A new item is off (sample ratio 0) until
 * the remote config sets it.
 */
public class MonitorItem {

    public final String name;
    /** Most reports a day; 0 means no limit is set. */
    public int maxReportNum;
    /** Ratio of the events of an enabled monitor that are reported (0..1). */
    public float eventSampleRatio;
    /** Ratio of devices on which the monitor runs (0..1). */
    public float sampleRatio;
    /** Monitor-specific trigger value (percent of memory, pixels, milliseconds...). */
    public int threshold;

    /**
     * Every setting starts at zero, so the item is disabled and has no report limit.
     */
    public MonitorItem(String name) {
        this.name = name;
    }

    /**
     * The argument order puts sampleRatio before eventSampleRatio, the reverse of the field order.
     * FdLeakItem's (1, 0.0f, 0.1f, 800) means one report, sample ratio 0, event ratio 0.1 and
     * threshold 800.
     */
    public MonitorItem(String name, int maxReportNum, float sampleRatio, float eventSampleRatio, int threshold) {
        this.name = name;
        this.maxReportNum = maxReportNum;
        this.sampleRatio = sampleRatio;
        this.eventSampleRatio = eventSampleRatio;
        this.threshold = threshold;
    }

    /**
     * Leaves maxReportNum and eventSampleRatio at zero.
     */
    public MonitorItem(String name, float sampleRatio, int threshold) {
        this.name = name;
        this.sampleRatio = sampleRatio;
        this.threshold = threshold;
    }

    public boolean isEnabled() {
        // Any positive ratio, however small, turns the monitor on; 0 or a negative value turns it
        // off.
        return sampleRatio > 0f;
    }

    /** Takes the values the remote config gives; keys it lacks keep their value. */
    public void update(JSONObject json) {
        // Each opt call falls back to the current value, so {"threshold": 50} changes only
        // threshold. A value that cannot be read as a number also falls back.
        maxReportNum = json.optInt("max_report_num", maxReportNum);
        // The double is narrowed to float and stored without a range check.
        sampleRatio = (float) json.optDouble("sample_ratio", sampleRatio);
        eventSampleRatio = (float) json.optDouble("event_sample_ratio", eventSampleRatio);
        threshold = json.optInt("threshold", threshold);
    }

    @Override
    public String toString() {
        return "MonitorItem{" + name + ", maxReportNum=" + maxReportNum + ", sampleRatio=" + sampleRatio
                + ", eventSampleRatio=" + eventSampleRatio + ", threshold=" + threshold + "}";
    }
}
