/*
 * Maps memory-related tags to newly built MonitorItem instances, creating a new object on every
 * call; unknown tags and every rule lookup yield null.
 */
package com.tds.bugly.proguard;

public final class MemoryItemProvider implements ItemProvider
{

    @Override
    public final MonitorItem getItem(String tag)
    {
        // Comparing from the literal side keeps a null tag from throwing; it simply reaches the
        // final return null.
        if ("java_memory_ceiling_hprof".equals(tag))
        {
            return new MonitorItem("java_memory_ceiling_hprof", 2, 0.0f, 0.1f, 85);
        }
        if ("java_memory_ceiling_value".equals(tag))
        {
            // Differs from the hprof item only in the second argument, 3 instead of 2.
            return new MonitorItem("java_memory_ceiling_value", 3, 0.0f, 0.1f, 85);
        }
        if ("big_bitmap".equals(tag))
        {
            // big_bitmap uses the shorter three-argument constructor.
            return new MonitorItem("big_bitmap", 0.0f, 150);
        }
        if ("activity_leak".equals(tag))
        {
            return new ActivityLeakItem();
        }
        if ("fd_leak".equals(tag))
        {
            return new FdLeakItem();
        }
        if ("native_memory".equals(tag))
        {
            return new NativeMemoryItem();
        }
        return null;
    }

    @Override
    public final MonitorRule getRule(String tag)
    {
        return null;
    }
}
