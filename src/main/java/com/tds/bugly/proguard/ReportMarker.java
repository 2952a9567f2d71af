/*
 * Empty marker type, implemented by FlagHolder and held by ReportDispatcher.
 */
package com.tds.bugly.proguard;

public interface ReportMarker
{
}
