/*
 * Supplies a new TrafficDetailItem for the traffic_detail tag; every other tag and every rule
 * lookup returns null.
 */
package com.tds.bugly.proguard;

public final class TrafficItemProvider implements ItemProvider
{

    @Override
    public final MonitorItem getItem(String tag)
    {
        if ("traffic_detail".equals(tag))
        {
            return new TrafficDetailItem();
        }
        return null;
    }

    @Override
    public final MonitorRule getRule(String arg)
    {
        return null;
    }
}
