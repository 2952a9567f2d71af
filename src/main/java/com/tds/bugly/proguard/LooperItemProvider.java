/*
 * Supplies a new item object for the looper_stack and work_thread_lag tags, and null for every
 * other tag and every rule.
 */
package com.tds.bugly.proguard;

public final class LooperItemProvider implements ItemProvider
{

    @Override
    public final MonitorItem getItem(String tag)
    {
        // Calling equals on the literal lets a null tag fall through to null.
        if ("looper_stack".equals(tag))
        {
            return new LooperStackItem();
        }
        if ("work_thread_lag".equals(tag))
        {
            return new WorkThreadLagItem();
        }
        return null;
    }

    @Override
    public final MonitorRule getRule(String tag)
    {
        return null;
    }
}
