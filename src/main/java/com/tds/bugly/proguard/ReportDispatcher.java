/*
 * Hands a list of paths straight to ListReporter.report.
 */
package com.tds.bugly.proguard;

import java.util.List;

public final class ReportDispatcher
{
    private static ReportMarker marker = null;

    public static void dispatch(List<String> paths)
    {
        ListReporter.report(paths);
    }
}
